package com.evvanor.game.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ManifestUtils {

    /**
     * 从Manifest中获取GOWAN_CLIENTTYPE的值，读取失败时返回"sy"
     */
    public static String getMetaGameType(Context context) {
        // Returns "sy" when the package lookup fails or the manifest has no meta-data.
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing DALVOTOR_CLIENTTYPE entry gives the string "null".
            if (applicationInfo.metaData == null) {
                return "sy";
            }
            return "" + applicationInfo.metaData.get("DALVOTOR_CLIENTTYPE");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "sy";
        }
    }
}
