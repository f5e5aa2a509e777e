package cn.dalvotor.commonsdk.util;

import android.content.Context;

/**
 * The common SDK's short toast ({@link com.evvanor.game.sdk.util.Utils#toastInfo}).
 */
public class ToastUtil {

    public static void toastInfo(Context context, String msg) {
        // Passes the call on unchanged to the shared Utils toast.
        com.evvanor.game.sdk.util.Utils.toastInfo(context, msg);
    }
}
