/*
 * Presents a native choice between WeChat and Alipay payment for an amount passed in the launching
 * intent, driving both through a WebView that is never allowed to navigate on its own. The WeChat
 * button loads a placeholder page whose interception opens the WeChat URL from the intent. The
 * Alipay button loads the Alipay URL, and each navigation is then sent outward as a scheme link,
 * handed to the Alipay SDK's H5 interceptor, or reloaded with a Referer header. Each button also
 * triggers an order query through a reflectively loaded SDK class. The two static result fields
 * are shared by every instance and are reset on destroy or when a return page is seen.
 */
package com.welrivel.h5client.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.welrivel.h5client.R;
import com.welrivel.h5client.base.ui.GameWebView;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class BlankPayActivity extends Activity {
    /**
     * Static, so the last Alipay result code outlives this activity instance until onDestroy or
     * the return-page check clears it.
     */
    static String resule_code = "";
    static String resutl_url = "";
    private String TAG = "dalvotor_common";
    private Boolean isLanscape = false;
    private String amount;
    ImageView button_close;
    private Dialog dialog;
    private LinearLayout rootLayout;
    private Activity that;
    private GameWebView webview;
    String wxUrl;
    String zfbUrl;
    Map<String, String> wxExtraHeaders = new HashMap<>();

    /**
     * Converts dp to pixels by scaling with densityDpi over the 160 dpi baseline, using integer
     * division, so a 480 dpi screen and 10 dp give 4800 / 160 = 30 px.
     */
    private int getPixelsFromDp(int dp) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return (metrics.densityDpi * dp) / DisplayMetrics.DENSITY_DEFAULT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        this.that = this;
        // Every extra is optional: a missing "Lanscape" gives false, and missing strings give
        // null, so the amount label would read "￥null".
        this.isLanscape = getIntent().getBooleanExtra("Lanscape", false);
        this.amount = getIntent().getStringExtra("amount");
        this.wxUrl = getIntent().getStringExtra("wx_url");
        this.zfbUrl = getIntent().getStringExtra("zfb_url");
        setContentView(R.layout.dalvotor_pay_native);
        this.webview = new GameWebView(this.that);
        LinearLayout wx = findViewById(R.id.wx);
        LinearLayout zfb = findViewById(R.id.zfb);
        ImageView button_close = findViewById(R.id.back);
        button_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlankPayActivity.this.that.finish();
            }
        });
        TextView amount = findViewById(R.id.amount);
        // The local TextView shadows the amount field, so this.amount is needed here to reach the
        // intent value.
        amount.setText("￥" + this.amount);
        wx.setOnClickListener(new WxPayClickListener());
        zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order query is fired right after the load starts, without waiting for the
                // page or the payment result.
                BlankPayActivity.this.webview.loadUrl(BlankPayActivity.this.zfbUrl);
                BlankPayActivity.this.queryOrderCharge(BlankPayActivity.this.that);
            }
        });
        wxExtraHeaders.put("Referer", "http://pay.shop.example");
        this.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                String dalvotor_host_white = "we" + "ixi" + "n:/" + "/w" + "a" + "p/" + "p" + "ay?";
                // The WeChat button loads a placeholder page; intercepting it opens the WeChat pay link
                if (url.contains("baidu")) {
                    // Both the success path and every exception path finish the activity, so a
                    // device with no handler for the WeChat URL also just closes the screen.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(BlankPayActivity.this.wxUrl));
                        BlankPayActivity.this.that.startActivity(intent);
                        BlankPayActivity.this.that.finish();
                    } catch (Exception e) {
                        if (e.getMessage().contains("No Activity found")) {
                            BlankPayActivity.this.that.finish();
                            return true;
                        }
                        BlankPayActivity.this.that.finish();
                    }
                    return true;
                }
                // Alipay app links are opened as an external ACTION_VIEW intent, and the activity
                // then closes whether or not the launch succeeds.
                if (BlankPayActivity.this.parseScheme(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        BlankPayActivity.this.that.startActivity(intent);
                        BlankPayActivity.this.that.finish();
                    } catch (Exception e) {
                        if (e.getMessage().contains("No Activity found")) {
                            BlankPayActivity.this.that.finish();
                            return true;
                        }
                        BlankPayActivity.this.that.finish();
                        return true;
                    }
                } else if (!new PayTask(BlankPayActivity.this.that).payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(final H5PayResultModel result) {
                        String returnUrl = result.getReturnUrl();
                        BlankPayActivity.resule_code = result.getResultCode();
                        // Any of the three result codes, or a return URL containing "wap_return",
                        // closes the activity; the code is kept in the static field before these
                        // checks run.
                        if (result.getResultCode().equals("6001")) {
                            BlankPayActivity.this.that.finish();
                        }
                        if (result.getResultCode().equals("4000")) {
                            BlankPayActivity.this.that.finish();
                        }
                        if (result.getResultCode().equals("9000")) {
                            BlankPayActivity.this.that.finish();
                        }
                        if (returnUrl.contains("wap_return")) {
                            BlankPayActivity.this.that.finish();
                        }
                    }
                })) {
                    BlankPayActivity.this.wxExtraHeaders.put("Referer", "http://pay.shop.example");
                    view.loadUrl(url, BlankPayActivity.this.wxExtraHeaders);
                }
                // Reaching either return page clears both static results and closes the activity,
                // even after one of the branches above has already handled the URL.
                if (url.equals("http://pay.store.example/%E8%8B%B1%E9%9B%84%E8%AE%AD%E7%BB%83%E5%B8%88") || url.contains("http://pay.shop.example/%E8%8B%B1%E9%9B%84%E8%AE%AD%E7%BB%83%E5%B8%88")) {
                    BlankPayActivity.resule_code = "";
                    BlankPayActivity.resutl_url = "";
                    BlankPayActivity.this.that.finish();
                }
                return true;
            }
        });
        this.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView web, String url, String message, JsResult result) {
                return super.onJsAlert(web, url, message, result);
            }
        });
        WebSettings webSettings = this.webview.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAllowFileAccess(true);
        DalvotorJS dalvotorJS = new DalvotorJS(this.that);
        // Exposes DalvotorJS to page scripts under the name "dalvotorWapPay"; only its
        // @JavascriptInterface methods can be called.
        this.webview.addJavascriptInterface(dalvotorJS, "dalvotorWapPay");
        this.wxExtraHeaders.put("Referer", "http://pay.shop.example");
    }

    class WxPayClickListener implements View.OnClickListener {
        WxPayClickListener() {
        }

        @Override
        public void onClick(View v) {
            Log.d("qxyx", "微信支付链接：" + BlankPayActivity.this.wxUrl);
            BlankPayActivity.this.webview.loadUrl("http://www.baidu.com");
            BlankPayActivity.this.queryOrderCharge(BlankPayActivity.this.that);
        }
    }

    /**
     * Looks up a static queryOrder(Context) method by reflection and invokes it with a null
     * receiver. If the class or method is absent, or the call throws, the exception is printed and
     * the payment flow goes on.
     */
    private void queryOrderCharge(Context mContext) {
        try {
            Class<?> advertOrderApi = Class.forName("cn.dalvotor.commonsdk.module.advert.AdvertOrderApi");
            Method queryOrder = advertOrderApi.getDeclaredMethod("queryOrder", Context.class);
            queryOrder.invoke(null, mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resutl_url = "";
        resule_code = "";
        // The dialog field is never assigned in this class, so the cancel only runs if it was set
        // somewhere else.
        if (this.dialog != null) {
            this.dialog.cancel();
        }
        if (this.webview != null) {
            // Child views are removed before destroy, and any Throwable from destroy is swallowed
            // so the activity can still finish tearing down.
            this.webview.removeAllViews();
            try {
                this.webview.destroy();
            } catch (Throwable th) {
            }
            this.webview = null;
        }
    }

    public class DalvotorJS {
        private Activity mContext;

        public DalvotorJS(Activity c) {
            this.mContext = c;
        }

        @JavascriptInterface
        public void nativeMethod(String nativeMethodId, final String nativeMethodData) {
            if ("1".equals(nativeMethodId)) {
                Log.d("qx", "nativeMethodData: " + nativeMethodData);
            }
        }

        @JavascriptInterface
        public void getSDKOrderInfo(final String name) {
            try {
                Class<?> advertOrderApi = Class.forName("cn.dalvotor.commonsdk.module.advert.AdvertOrderApi");
                Method queryOrder = advertOrderApi.getDeclaredMethod("queryOrder", Context.class);
                queryOrder.invoke(null, this.mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public int hasAliPaySdk() {
            return 1;
        }
    }

    public boolean parseScheme(String url) {
        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            return true;
        }
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.M && url.contains("platformapi") && url.contains("startapp");
    }

    private void startAlipayActivity(String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component makes the parsed intent resolve through intent filters
            // instead of an explicit component named inside the URI, and BROWSABLE limits it to
            // activities that accept browser links.
            intent.setComponent(null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
