package com.dalvotor.utils.futils;

import com.evvanor.game.sdk.util.futils.Global;

/**
 * Logger of the utils: untagged messages under {@link Global#UTIL_TAG}.
 */
public class FLogger extends com.evvanor.game.sdk.util.futils.FLogger {

    public static void d(String msg) {
        // This goes to the inherited two-argument d, not back into this method.
        d(Global.UTIL_TAG, msg);
    }

    public static void e(String msg) {
        e(Global.UTIL_TAG, msg);
    }
}
