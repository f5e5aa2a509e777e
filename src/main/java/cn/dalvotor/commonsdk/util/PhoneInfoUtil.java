package cn.dalvotor.commonsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.dalvotor.commonsdk.httpdns.module.fromid.ReadFromIdApi;

import com.evvanor.game.sdk.util.futils.ManifestUtil;
import com.welrivel.h5client.base.util.ManifestUtils;

/**
 * The game's settings from the manifest meta-data and assets. The readers that
 * {@link ManifestUtils} already has are passed to it.
 */
public class PhoneInfoUtil {

    /** Platform channel id (meta DALVOTOR_Platform_ChanleId), 0 when absent. */
    public static int getplatformChanleId(Context ctx) {
        return ManifestUtils.getplatformChanleId(ctx);
    }

    /** Channel id of the package (meta DALVOTOR_ChanleId). */
    public static String getKKKChanleId(Context ctx) {
        return ManifestUtils.getMetaData(ctx, "DALVOTOR_ChanleId");
    }

    /** Game id (meta DALVOTOR_GAMEID). */
    public static String getGameId(Context ctx) {
        return ManifestUtils.getMetaData(ctx, "DALVOTOR_GAMEID");
    }

    public static String getAppkey(Context ctx) {
        return ManifestUtils.getAppkey(ctx);
    }

    /** Meta-data value as text; an absent key gives "null". */
    public static String getMetaData(Context ctx, String key) {
        return ManifestUtils.getMetaData(ctx, key);
    }

    public static String getAssetsPropertiesData(Context ctx, String fileName, String key) {
        return ManifestUtils.getAssetsPropertiesData(ctx, fileName, key);
    }

    /** Integer meta-data, 0 when absent. */
    public static int getMetaInt(Context ctx, String key) {
        Bundle meta = getMeta(ctx);
        // Bundle.getInt gives 0 for a missing key, and also for a value the manifest stored as
        // text.
        return meta == null ? 0 : meta.getInt(key);
    }

    /** App id that prefixes an order's callback info (meta DALVOTOR_RealAppid), "" when absent. */
    public static String getRealAppid(Context ctx) {
        String value = ManifestUtil.getMetaString(ctx, "DALVOTOR_RealAppid");
        // Turned into "" so callers can prefix it onto the callback info without a null check.
        return value == null ? "" : value;
    }

    /** Whether the welcome screen shows the channel logo (meta DALVOTOR_HasLogo), false when absent. */
    public static boolean getHasLogo(Context ctx) {
        Bundle meta = getMeta(ctx);
        // getBoolean gives false for a missing or non-boolean value.
        return meta != null && meta.getBoolean("DALVOTOR_HasLogo");
    }

    /** The package (channel) id in use, shown by the switch-environment dialog. */
    public static String getDemoShowFromId(Context ctx) {
        return ReadFromIdApi.getRealFromId(ctx);
    }

    private static Bundle getMeta(Context ctx) {
        // metaData is null when the app declares no meta-data, and a lookup failure also gives
        // null. Callers fall back to 0 or false either way.
        try {
            return ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
