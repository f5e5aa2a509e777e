package com.evvanor.game.sdk.api;

/**
 * Exposed callback carrying one string result; any parsing is left to the receiver.
 */
public interface ApiExposeCallBack{

    /**
     *  接口回调的结果
     *  @param result 字符串结果
     */

    void onFinish(String result);
}
