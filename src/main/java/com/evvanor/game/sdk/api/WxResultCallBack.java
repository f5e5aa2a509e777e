/*
 * Callback that receives two strings, json and exKeyJson, through onFinish.
 */
package com.evvanor.game.sdk.api;

public interface WxResultCallBack {
    void onFinish(String json, String exKeyJson);
}
