/*
 * Shows a full-screen web page whose address comes from the "gm_url" intent extra, inside a layout
 * whose views are looked up by resource name at run time. onCreate wires the back button and the
 * close icon, then initGMWebView configures the WebView and loads the address. It also installs a
 * client that decides which links stay in the view and a chrome client that shortens titles and
 * answers page file inputs. A file input starts an image picker, and its pending callback waits in
 * a field until onActivityResult hands back the chosen Uri and clears it.
 */
package cn.dalvotor.commonsdk.module.gm.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dalvotor.commonsdk.util.Logger;

public class GmPageActivity extends Activity {


    /**
     * Request codes that let onActivityResult tell the single-Uri picker from the Uri-array
     * picker, so the two values must stay distinct.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    private static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;

    private WebView gmWebView;
    private String url;
    private TextView titleView;
    /**
     * Pending file-input callbacks, one per kind; each is set when a picker is launched and nulled
     * once its result is delivered.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is absent, and passed as is to loadUrl.
        url = getIntent().getStringExtra("gm_url");
        Logger.d(url);

        // Has to come before setContentView, because requestWindowFeature is rejected once content
        // has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Layout and view ids are resolved by name with getIdentifier, so the host package must
        // contain resources with exactly these names; a missing name resolves to 0.
        setContentView(getResources().getIdentifier("zjwl_common_webview_page", "layout", getPackageName()));
        Button back = findViewById(getResources().getIdentifier("zjwl_webview_back", "id", getPackageName()));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button steps back through page history first, and only finishes when
                // there is none.
                doFinish();
            }
        });

        titleView = findViewById(getResources().getIdentifier("zjwl_webview_title", "id", getPackageName()));
        ImageView close = findViewById(getResources().getIdentifier("zjwl_close", "id", getPackageName()));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon finishes at once, skipping any page history.
                finish();
            }
        });

        initGMWebView(this);
    }

    private void initGMWebView(final Context context) {
        gmWebView = findViewById(getResources().getIdentifier("webview", "id", getPackageName()));
        gmWebView.setVisibility(View.VISIBLE);
        gmWebView.getSettings().setJavaScriptEnabled(true);
        gmWebView.getSettings().setDomStorageEnabled(true);
        gmWebView.setVerticalScrollBarEnabled(true);
        gmWebView.getSettings().setSupportZoom(true);
        gmWebView.getSettings().setSaveFormData(true);
        gmWebView.getSettings().setSavePassword(true);

        gmWebView.getSettings().setJavaScriptEnabled(true);
        gmWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        gmWebView.getSettings().setDomStorageEnabled(true);

        gmWebView.getSettings().setDatabaseEnabled(true);
        // Web databases are kept under the app cache directory.
        String dbPath = context.getCacheDir().getAbsolutePath();
        gmWebView.getSettings().setDatabasePath(dbPath);
        // The test is strictly greater than LOLLIPOP, so API 21 itself keeps the default
        // mixed-content mode.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // 以兼容模式加载Http与Https混合内容
            gmWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        gmWebView.loadUrl(url);
        gmWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.d("onPageStarted");

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.d("onPageFinished");
            }


            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                Logger.d("hitTestResult = " + hitTestResult);
                Logger.d("url = " + url);
                //通过intent处理电话链接
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(url));
                    startActivity(intent);
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    // With no back history, an http(s) link loads in place through the false
                    // return.
                    if (view.canGoBack()) {
                        if (hitTestResult != null) {
                            int type = hitTestResult.getType();
                            // UNKNOWN_TYPE means no tapped element is recorded for this
                            // navigation, and the WebView loads it normally.
                            if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                                return false;
                            } else {
                                String extra = hitTestResult.getExtra();
                                // Links whose tapped element carries the fixed host string also
                                // load normally; other tapped links are loaded explicitly below.
                                if (extra != null && extra.contains("gm.dalvotor8.com")) {
                                    return false;
                                }
                            }
                        } else {
                            Logger.d("!view.canGoBack()");
                            return false;
                        }

                        view.loadUrl(url);
                    } else {
                        Logger.d("!view.canGoBack()");
                        return false;
                    }
                }
                // Reached after the tel: intent, after the explicit loadUrl, and for every other
                // scheme, which is then not loaded at all.
                return true;
            }

        });

        gmWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            // These openFileChooser overloads carry no @Override; they are matched by signature on
            // pre-Lollipop WebViews, and all three open the same picker.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooserImpl(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooserImpl(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooserImpl(uploadMsg);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
                openFileChooserImplForAndroid5(uploadMsg);
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger.d("webview title:" + view.getTitle());
                // When offline, the title bar shows a fixed network-error text instead of the page
                // title.
                if (!isNetworkConnected(view.getContext())) {
                    titleView.setText("网络异常");
                    return;
                }
                if (titleView != null && !TextUtils.isEmpty(view.getTitle())) {
                    //只截取10个字，最多，最后的“...”表示
                    String originTitle = view.getTitle();
                    String showTitle;
                    // A 15-character title becomes its first 10 characters plus "...", while a
                    // title of exactly 10 characters is shown unchanged; length counts UTF-16
                    // units.
                    if (originTitle.length() > 10) {
                        showTitle = originTitle.substring(0, 10) + "...";
                    } else {
                        showTitle = originTitle;
                    }
                    titleView.setText(showTitle);
                }
            }
        });
    }

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        // Replaces any earlier pending single-Uri callback.
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // Only image types are offered, whatever accept type the page asked for.
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
    }

    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        // Builds the chooser by hand with EXTRA_INTENT and EXTRA_TITLE, which has the same effect
        // as Intent.createChooser.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");

        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Logger.d("webview onActivityResult");
        // When gmWebView is null, neither pending callback is answered.
        if (gmWebView != null) {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                Logger.d("onActivityResult FILECHOOSER_RESULTCODE");
                if (null == mUploadMessage)
                    return;
                // A cancelled picker or a missing intent yields null, which tells the page that no
                // file was chosen.
                Uri result = intent == null || resultCode != RESULT_OK ? null
                        : intent.getData();
                mUploadMessage.onReceiveValue(result);
                // Clearing the field makes the null check above ignore any later result for this
                // code.
                mUploadMessage = null;


            } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
                Logger.d("onActivityResult FILECHOOSER_RESULTCODE_FOR_ANDROID_5");
                if (null == mUploadMessageForAndroid5)
                    return;
                Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
                if (result != null) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
                } else {
                    // The array path answers a cancel with an empty array rather than null.
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                }
                mUploadMessageForAndroid5 = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

    private void doFinish() {
        // Gives history-first back behaviour to both the system back key and the back button.
        if (gmWebView != null && gmWebView.canGoBack()) {
            gmWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Treats a network that is still connecting as connected, and reports false when there is no
     * active network.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.isConnectedOrConnecting();
        }
        return false;
    }
}
