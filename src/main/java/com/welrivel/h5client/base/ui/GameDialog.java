/*
 * Builds and shows a loading dialog with an animated image and returns it so the caller can
 * dismiss it later. Taps outside never close it; cancelable decides whether the back key can.
 */
package com.welrivel.h5client.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class GameDialog {
    public static Dialog showProgress(Context context, String message, boolean cancelable) {
        MyProgressDialog progressDialog = new MyProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        // Stopping on dismiss halts the animation however the dialog was closed, by the caller or
        // by the back key.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                progressDialog.stopAnimation();
            }
        });
        progressDialog.show();
        progressDialog.startAnimation();
        return progressDialog;
    }
}
