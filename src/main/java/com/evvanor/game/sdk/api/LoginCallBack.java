package com.evvanor.game.sdk.api;

/**
 * Login result passes identity fields as separate strings rather than one object.
 */
public interface LoginCallBack{

    /**
     * 登录接口回调
     * @param code 					回调的状态码，详情请查阅文档
     * @param uid					用户id
     * @param username				用户名
     * @param token					登录令牌
     * @param extra                 其他信息
     */
    void callback(int code, String uid, String username, String token, String extra);
}
