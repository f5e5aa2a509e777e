/*
 * Placeholder extension point: isFunctionSupported answers false for every function type, and
 * callFunctionWithParamsCallBack always reports failure through the given callback with a fixed
 * message.
 */
package com.evvanor.game.common;

import android.app.Activity;

public class Extend {

    private static Extend extend;

    private Extend() {

    }

    /**
     * 获取扩展类的实例对象
     */
    public static Extend getInstance() {
        if (extend == null) {
            extend = new Extend();
        }
        return extend;
    }

    public boolean isFunctionSupported(int functionType) {
        return false;
    }

    public void callFunctionWithParamsCallBack(Activity mainActivity,
                                               int functionType, ExtendCallBack extendCallBack, Object... params) {
        // extendCallBack must be non-null; mainActivity, functionType and params are ignored.
        extendCallBack.onFailed("此渠道不支持功能");
    }
}
