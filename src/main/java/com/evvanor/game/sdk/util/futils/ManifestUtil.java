package com.evvanor.game.sdk.util.futils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the manifest meta-data.
 */
public class ManifestUtil {

    /** The value as text (numbers too); null when the key is absent. */
    public static String getMetaString(Context ctx, String key) {
        try {
            Bundle meta = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares no meta-data at all.
            Object value = meta == null ? null : meta.get(key);
            // get rather than getString, because the manifest stores number-like values as Integer
            // or Float, which getString would return as null.
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
