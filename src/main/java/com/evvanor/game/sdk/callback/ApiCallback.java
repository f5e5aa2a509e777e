/*
 * Two-path callback: onSuccess gets a result string, onFailure adds a status.
 */
package com.evvanor.game.sdk.callback;

public interface ApiCallback {
    public void onSuccess(String result);
    public void onFailure(String result,int status);
}
