/* Stand-in for the Alipay SDK's PayTask (not served on Maven Central): it takes over the pay
   service's cashier pages (hosts under alipay.com) and, as no payment app is on the device, answers
   them as unpaid: result code "6001" (the user left the payment), no return url. Other urls are
   left to the web view. A test may set the next answer with answerNext. */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {
    private static String nextCode = "6001";
    private static String nextReturnUrl = "";

    public PayTask(Activity activity) {
    }

    /** For tests only: the result code and return url of the next payment taken over. */
    public static void answerNext(String resultCode, String returnUrl) {
        nextCode = resultCode;
        nextReturnUrl = returnUrl;
    }

    public boolean payInterceptorWithUrl(String url, boolean showLoading, final H5PayCallback callback) {
        String host = Uri.parse(url).getHost();
        if (host == null || !(host.equals("alipay.com") || host.endsWith(".alipay.com"))) {
            return false;
        }
        final H5PayResultModel result = new H5PayResultModel();
        result.setResultCode(nextCode);
        result.setReturnUrl(nextReturnUrl);
        nextCode = "6001";
        nextReturnUrl = "";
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
