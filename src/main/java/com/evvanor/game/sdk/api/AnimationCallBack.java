/*
 * Listener interface with a single no-argument completion hook, onFinish.
 */
package com.evvanor.game.sdk.api;

public interface AnimationCallBack {
    void onFinish();
}
