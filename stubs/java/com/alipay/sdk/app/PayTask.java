/* Stand-in for the Alipay SDK's PayTask (not served on Maven Central): it takes over the pay
   service's cashier pages (hosts under alipay.com) and, as no payment app is on the device, answers
   them as unpaid: result code "6001" (the user left the payment), no return url. Other urls are
   left to the web view. */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public boolean payInterceptorWithUrl(String url, boolean showLoading, final H5PayCallback callback) {
        String host = Uri.parse(url).getHost();
        if (host == null || !(host.equals("alipay.com") || host.endsWith(".alipay.com"))) {
            return false;
        }
        final H5PayResultModel result = new H5PayResultModel();
        // Always 6001 here, whatever the URL; the real PayTask reports the actual outcome.
        result.setResultCode("6001");
        result.setReturnUrl("");
        // The payment ends later than the call, as on a device.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onPayResult(result);
            }
        });
        return true;
    }
}
