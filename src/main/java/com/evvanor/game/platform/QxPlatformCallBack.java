package com.evvanor.game.platform;

/**
 * Both methods take varargs, so a callback may receive zero or several values of any type.
 */
public interface QxPlatformCallBack {
    /**
     * 成功回调
     *
     * @param data
     */
    void onSuccess(Object... data);

    /**
     * 失败回调
     *
     * @param data
     */
    void onFailed(Object... data);
}
