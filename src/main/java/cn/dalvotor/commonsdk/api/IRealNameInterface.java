/*
 * A single hook through which a channel opens its real-name page when login verification asks for
 * one.
 */
package cn.dalvotor.commonsdk.api;

/**
 * <p>登录验证要求实名时打开渠道的实名页面</p>
 */
public interface IRealNameInterface {

    void openRealName();
}
