/*
 * A single hook through which a channel learns that a login was a registration.
 */
package cn.dalvotor.commonsdk.api;

/**
 * <p>登录验证为注册时通知渠道</p>
 */
public interface IAdvertInterface {

    void setRegister();
}
