/*
 * Receives init results as code plus data, and login results with user fields.
 */
package com.evvanor.game.sdk.api;

public interface PluginSDKCallBack {
    void initCallBack(int code, String data);
    void loginCallBack(int code, String uid, String username, String token, String extra);
}
