package com.welrivel.h5client.base.js;

/**
 * js调用本地的方法id
 */

public class NativeMethod {

    /**
     * 登录
     */
    public static final String LOGIN = "1";
    /**
     * 注销
     */
    public static final String LOGOUT = "4";
    /**
     * 上报角色
     */
    public static final String SUBMIT_DATA = "2";
    /**
     * 支付
     */
    public static final String PAY = "3";
    /**
     * 实名认证
     */
    public static final String REAL_NAME = "6";
    /**
     * 论坛
     */
    public static final String FORUM = "5";
    /**
     * 关闭游戏
     */
    public static final String EXIT = "7";
    /**
     * 被顶号
     */
    public static final String BE_REPLACED = "8";
    /**
     * 预留接口
     */
    public static final String EXTRA = "10";
}
