package com.evvanor.game.sdk.util.futils;

import android.util.Log;

/**
 * The SDK's logger: everything goes to android.util.Log, untagged messages under
 * {@link Global#OUT_TAG}. The other logger classes extend this one.
 */
public class FLogger {

    /** Logs a message or any object (its toString) under the default tag. */
    public static void d(Object msg) {
        // String.valueOf turns a null message into "null", because android.util.Log rejects a null
        // message.
        Log.d(Global.OUT_TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** Logs an exception with its stack trace. */
    public static void Ex(String tag, Exception e) {
        // The message is the exception's toString, and the third argument adds its stack trace.
        Log.e(tag, String.valueOf(e), e);
    }
}
