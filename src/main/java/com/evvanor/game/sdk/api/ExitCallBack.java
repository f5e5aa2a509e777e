/*
 * Completion callback that reports a message string and an integer code.
 */
package com.evvanor.game.sdk.api;

public interface ExitCallBack {
    void onFinish(String msg, int code);
}
