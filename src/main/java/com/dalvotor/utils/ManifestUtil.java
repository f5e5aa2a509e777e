/*
 * Reads the app's own label and its manifest meta-data through PackageManager. Both methods look
 * up the running package by its name and return a fallback value instead of throwing.
 */
package com.dalvotor.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ManifestUtil {

    /**
     * 获取应用程序名称
     */
    synchronized public static String getAppName(Context context) {
        // synchronized locks the class, so concurrent callers run one at a time. Any failure is
        // printed and yields null.
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getApplicationInfo(context.getPackageName(), 0)
                    .loadLabel(packageManager).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getMetaMsg(Context context, String key) {
        PackageManager pm = context.getPackageManager();
        String value;
        try {
            // An app without meta-data, or without the key, gives "".
            Bundle metaData = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // A value of any type becomes text through String.valueOf, so integer meta-data 5
            // gives "5".
            value = metaData == null || metaData.get(key) == null ? "" : String.valueOf(metaData.get(key));

            // A leading "dalvotor" prefix is stripped from the value.
            if (value.startsWith("dalvotor"))
                value = value.substring("dalvotor".length());
            return value;

        } catch (PackageManager.NameNotFoundException e) {
            // A package name that cannot be found also yields "".
            e.printStackTrace();
        }
        return "";
    }
}
