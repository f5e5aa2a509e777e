package com.evvanor.game.sdk.api;

/**
 * Init result reported as a status code plus a message string.
 */
public interface InitCallBack{
    /**
     *
     * 初始化接口回调
     * @param code			回调的状态码，详情请查阅文档
     * @param message		回调信息
     */
    void callback(int code, String message);
}
