package com.evvanor.framework.plugin.utils;

import android.content.Context;

import cn.dalvotor.commonsdk.util.SpUtils;

/**
 * Stored numbers of the plugin framework (the plugin version), kept with the SDK's settings.
 */
public class Utils {

    /** 0 when absent. */
    public static int getSharedPreferencesInt(Context context, String key) {
        // The value goes through SpUtils, so it shares the SDK's own settings store.
        return SpUtils.getIntValue(context, key);
    }

    public static void setSharedPreferencesInt(Context context, String key, int value) {
        SpUtils.setIntValue(context, key, value);
    }
}
