package cn.dalvotor.commonsdk.util;

import android.app.Activity;
import android.os.Build;

/**
 * Permission checks of {@link com.dalvotor.utils.PermissionUtil}, plus the rationale query.
 */
public class PermissionUtil extends com.dalvotor.utils.PermissionUtil {

    /** Whether the system advises explaining the permission first (never below API 23). */
    public static boolean shouldShowRequestPermissionRationaleCompat(Activity activity, String permission) {
        // The version check comes first because Activity.shouldShowRequestPermissionRationale
        // exists only from API 23.
        return Build.VERSION.SDK_INT >= 23 && activity.shouldShowRequestPermissionRationale(permission);
    }
}
