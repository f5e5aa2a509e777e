/*
 * Static helpers that read app configuration: manifest meta-data of the current package, its
 * version name and label, and a channel id that is looked up in packaged files before meta-data.
 * Failures print a stack trace and return a fallback that differs by method: "sy", "", 0 or null.
 */
package com.welrivel.h5client.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ManifestUtils {

    /**
     * The + "" turns an absent key into the text "null" rather than a null reference. "sy" is
     * returned only when the package lookup throws.
     */
    public static String getMetaGameType(Context context) {
        PackageManager manager = context.getPackageManager();
        try {
            ApplicationInfo app = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return app.metaData.get("DALVOTOR_CLIENTTYPE") + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "sy";
    }

    /**
     * Uses the same conversion as getMetaGameType, so an absent key yields "null", while a failed
     * lookup yields "".
     */
    public static String getMetaData(Context context, String key) {
        PackageManager manager = context.getPackageManager();
        try {
            ApplicationInfo app = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return app.metaData.get(key) + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Bundle.getInt returns 0 when the key is absent or not an int, and any caught exception also
     * leaves 0.
     */
    public static int getplatformChanleId(Context ctx) {
        if (ctx == null) {
            Log.e("123", "ctx == null");
        }
        PackageManager packageManager = ctx.getPackageManager();
        ApplicationInfo applicationInfo;
        int platformChanleId = 0;
        try {
            applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA);
            platformChanleId = applicationInfo.metaData.getInt("DALVOTOR_Platform_ChanleId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return platformChanleId;
    }

    /**
     * Looks up the package with no flags, since only the label is needed. Any exception leads to
     * null.
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
            return applicationInfo.loadLabel(packageManager).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns "" when no PackageManager is available and null when the package is not found; a
     * null versionName becomes "null".
     */
    public static String getGameVersion(Context context) {
        PackageManager manager = context.getPackageManager();
        if (manager == null) {
            return "";
        }
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * getString returns null for an absent key, so the "" default survives only when the lookup
     * throws.
     */
    public static String getAppkey(Context ctx) {
        PackageManager packageManager = ctx.getPackageManager();
        ApplicationInfo applicationInfo;
        String appKey = "";
        try {
            applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA);
            appKey = applicationInfo.metaData.getString("DALVOTOR_Appkey");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appKey;
    }

    //get DALVOTOR_GAMENAME
    public static String getGameName(Context ctx) {
        PackageManager packageManager = ctx.getPackageManager();
        ApplicationInfo applicationInfo;
        String gameName = "";
        try {
            applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            gameName = applicationInfo.metaData.getString("DALVOTOR_GAMENAME");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return gameName;
    }

    // 从GowanChannel.data 中取出channelId
    private static final String dalvotorChannelPath = "/assets/DalvotorChannel.data";
    private static final String dalvotorConfigPath = "/META-INF/dalvotorConfig.properties";

    /**
     * Order of precedence is the asset DalvotorChannel.data key "channelId", then dalvotor_package_id
     * from META-INF, then manifest DALVOTOR_ChanleId. The checks locate files via the context's class
     * loader.
     */
    public static String getConfigFromId(Context context) {
        // Example: if the asset file exists but lacks channelId, the method returns null and does
        // not try the later sources. The same holds when the META-INF file exists but lacks
        // dalvotor_package_id. Only an IOException while loading the META-INF file falls through
        // to the meta-data lookup.
        if (context.getClass().getResource(dalvotorChannelPath) != null) {
            return getAssetsPropertiesData(context, "DalvotorChannel.data", "channelId");
        } else if (context.getClass().getResource(dalvotorConfigPath) != null) {
            Properties properties = new Properties();
            try {
                properties.load(context.getClass().getResourceAsStream(dalvotorConfigPath));
                return properties.getProperty("dalvotor_package_id");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return getMetaData(context, "DALVOTOR_ChanleId");
    }

    public static String getAssetsPropertiesData(Context context, String fileName, String key) {
        // Null or empty file names return null before the assets are touched. The file is read in
        // Properties format, so a line "channelId=42" yields "42" for that key.
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        Properties properties = new Properties();
        AssetManager assetManager = context.getAssets();
        try {
            // The stream is closed once loaded. A missing file or key returns null.
            InputStream in = assetManager.open(fileName);
            properties.load(in);
            in.close();
            return properties.getProperty(key);
        } catch (IOException e) {
            return null;
        }
    }
}
