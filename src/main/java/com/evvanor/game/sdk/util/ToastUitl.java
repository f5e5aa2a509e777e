package com.evvanor.game.sdk.util;

import android.content.Context;

/**
 * Another name of the short toast ({@link Utils#toastInfo}).
 */
public class ToastUitl {

    /**
     * This adds nothing to Utils.toastInfo, so that call's rules apply here.
     */
    public static void ToastMessage(Context context, String msg) {
        Utils.toastInfo(context, msg);
    }
}
