/*
 * WebView client that decides, per URL, whether the page loads it or another app handles it. A
 * fixed payment prefix and Alipay-style schemes are sent out as ACTION_VIEW intents through the
 * shared H5BaseActivity.mActivity, and that activity is finished if the launch throws. Every other
 * URL is passed to Alipay's PayTask interceptor and is still loaded by the WebView. Page start and
 * finish are only logged.
 */
package com.welrivel.h5client.base.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.welrivel.h5client.base.H5BaseActivity;
import com.evvanor.framework.plugin.utils.Logger;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * webview 客户端
 */
public class GameWebViewClient extends WebViewClient {

    @Override

    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // The prefix is joined from pieces at runtime. A matching URL is always consumed by
        // returning true, whether or not the launch succeeds.
        if (url.startsWith(("we" + "ixi" + "n:/" + "/w" + "a" + "p/" + "p" + "ay?"))) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                H5BaseActivity.mActivity.startActivity(intent);
            } catch (Exception e) {
                if (e.getMessage().contains("No Activity found")) {
                    H5BaseActivity.mActivity.finish();
                    return true;
                }
                H5BaseActivity.mActivity.finish();
            }
            return true;
        } else if (parseScheme(url)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                H5BaseActivity.mActivity.startActivity(intent);
            } catch (Exception e) {
                if (e.getMessage().contains("No Activity found")) {
                    H5BaseActivity.mActivity.finish();
                    return true;
                }
                H5BaseActivity.mActivity.finish();
                return true;
            }
        } else {
            // The interceptor is given a callback, and false is still returned, so the WebView
            // goes on to load the URL itself.
            PayTask task = new PayTask(H5BaseActivity.mActivity);
            task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel result) {
                    // 支付结果返回
                    final String returnUrl = result.getReturnUrl();
                    Logger.d("getReturnUrl:" + returnUrl + " resultCode:" + result.getResultCode());
                    // A result code of 6001 or 9000, or a return URL containing "wap_return",
                    // closes the activity.
                    if (result.getResultCode().equals("6001")) {
                        H5BaseActivity.mActivity.finish();
                    }
                    if (result.getResultCode().equals("9000")) {
                        H5BaseActivity.mActivity.finish();
                    }

                    if (returnUrl.contains("wap_return")) {
                        H5BaseActivity.mActivity.finish();
                    }
                }
            });
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        Logger.d("开始加载" + url);

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        Logger.d("结束加载:"+ url);
    }

    // 协议拦截
    public static boolean parseScheme(String url) {
        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            return true;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && url.contains("platformapi") && url.contains("startapp")) {
            return true;
        }
        return false;
    }
}
