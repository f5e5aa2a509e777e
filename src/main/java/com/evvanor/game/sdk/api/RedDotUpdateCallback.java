/*
 * Reports two separate flags, official and service, in one onFinish call.
 */
package com.evvanor.game.sdk.api;

//新消息状态更新后的回调
public interface RedDotUpdateCallback {
    public void onFinish(boolean isOfficialNewMsg,boolean isServiceNewMsg);
}
