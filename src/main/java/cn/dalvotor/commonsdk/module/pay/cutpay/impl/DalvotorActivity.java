/*
 * Shows a full-screen WebView with no title bar and loads the page named by the launching Intent's
 * "url" extra. http and https links stay inside the view, and links with any other scheme are
 * handed to an app that handles them.
 */
package cn.dalvotor.commonsdk.module.pay.cutpay.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.dalvotor.commonsdk.util.Logger;

/**
 * 切支付页面：在网页中打开 extra "url" 给出的 H5 下单页。
 */
public class DalvotorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String url = getIntent().getStringExtra("url");
        Logger.d("cut pay url = " + url);
        WebView webView = new WebView(this);
        // JavaScript and DOM storage are turned on so that the loaded page's scripts and web
        // storage work inside this view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web pages stay in the page; a wallet app's link (weixin://, alipays://...) goes
                // to that app.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    Logger.d("no app for " + url);
                }
                // Returning true tells the WebView not to load this url itself.
                return true;
            }
        });
        setContentView(webView);
        webView.loadUrl(url);
    }
}
