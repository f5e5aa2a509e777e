/*
 * Integer codes for extension functions, passed as functionType to Extend. 0 is undefined, 101 to
 * 109 run consecutively, and the splash code jumps to 120.
 */
package com.evvanor.game.common;

public class FuncType {

    public static final int UNDEFIEND = 0; // 未定义

    public static final int ENTER_BBS = 101; // 进入论坛

    public static final int ENTER_PLATFORM = 102; // 进入平台

    public static final int SHOW_TOOLBAR = 103; // 显示TOOLBAR

    public static final int HIDE_TOOLBAR = 104; // 隐藏TOOLBAR

    public static final int REAL_NAME_REGISTER = 105; // 实名制注册

    public static final int ANTI_ADDICTION_QUERY = 106; // 防沉迷查询

    public static final int SWITCH_ACCOUNT = 107; // 切换账号

    public static final int SHARE = 108; // 分享

    public static final int CUSTOM = 109; // 特殊渠道定制
    
    public static final int SPLASH = 120; // 启动页

}
