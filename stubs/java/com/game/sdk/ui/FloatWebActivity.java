/* Stand-in for the channel game SDK's web page activity (not served on Maven Central): opens the channel's page in a WebView, posting the request params. */
package com.game.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;

public class FloatWebActivity extends BaseActivity {

    public static void start(Context context, String url, String title, String urlParams, String authKey) {
        Intent intent = new Intent(context, FloatWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("params", urlParams + "&authkey=" + authKey);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        titleView.setText(title);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        layout.addView(titleView);
        layout.addView(webView, new LinearLayout.LayoutParams(-1, -1));
        setContentView(layout);
        setTitleView(titleView);
        setTitleVisible(!TextUtils.isEmpty(title));
        Log.d("FloatWebActivity", "open " + title + ": " + url);
        webView.postUrl(url, getIntent().getStringExtra("params").getBytes(StandardCharsets.UTF_8));
    }
}
