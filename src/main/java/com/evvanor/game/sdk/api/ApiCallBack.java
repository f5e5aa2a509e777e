/*
 * Callback interface delivering one string result through onFinish.
 */
package com.evvanor.game.sdk.api;

public interface ApiCallBack {

    void onFinish(String result);
}
