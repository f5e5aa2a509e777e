package com.welrivel.h5client.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import cn.dalvotor.commonsdk.CommonSdkManger;
import cn.dalvotor.commonsdk.api.CommonSdkCallBack;
import cn.dalvotor.commonsdk.entry.CommonSdkInitInfo;

import com.tencent.smtt.sdk.WebView;
import com.welrivel.h5client.base.js.JsBridge;
import com.welrivel.h5client.base.js.NativeMethod;
import com.welrivel.h5client.base.model.DataConvert;
import com.welrivel.h5client.base.ui.GameDialog;
import com.welrivel.h5client.base.ui.GameWebView;
import com.welrivel.h5client.base.ui.GameWebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs an H5 game: one web view with the JS bridge, the SDK's results handed back to the page.
 * The page, the activity and its url are static, so the server's hand-off
 * (startH5GameStart on an instance that was never started) reaches the running game.
 */
public class H5BaseActivity extends Activity {
    public static H5BaseActivity mActivity;
    public static GameWebView webView;
    public static String url;
    private JsBridge jsBridge;
    private Dialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The statics always point at the newest instance; onDestroy clears them only when that
        // instance is still this one.
        mActivity = this;
        webView = new GameWebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The progress dialog closes when a page finishes; loadGame opens a new one for the next
        // url.
        webView.setWebViewClient(new GameWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                super.onPageFinished(view, pageUrl);
                if (progress != null) {
                    progress.dismiss();
                    progress = null;
                }
            }
        });
        jsBridge = JsBridge.GetIntances(this, webView);
        // The page reaches the bridge as window.dalvotorH5.
        webView.addJavascriptInterface(jsBridge, "dalvotorH5");
        setContentView(webView);
        // Init is not waited on. loadGame runs at once and does nothing while url is empty, and a
        // url set earlier by startH5GameStart is loaded here.
        CommonSdkManger.getInstance().initCommonSdk(this, new CommonSdkInitInfo(), sdkCallBack);
        loadGame();
    }

    /**
     * Starts the game page. Takes the page url, or the server's "weiduan" object that holds it
     * under "url".
     */
    public void startH5GameStart(String data) {
        String page;
        try {
            // optString gives "" when there is no "url" key, and loadGame then skips the empty
            // url.
            page = new JSONObject(data).optString("url");
        } catch (JSONException e) {
            page = data;
        }
        // The server repeats its answer while the SDK's init is not done: the page loads once.
        if (page.equals(url)) {
            return;
        }
        url = page;
        // The activity is held in a final local so the Runnable loads into the instance current at
        // call time. When no activity exists yet, only url is stored, and onCreate loads it.
        final H5BaseActivity game = mActivity;
        if (game != null) {
            // loadGame touches the web view and shows a dialog, so it must run on the UI thread.
            game.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    game.loadGame();
                }
            });
        }
    }

    private void loadGame() {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        // At most one progress dialog is shown while loads are pending.
        if (progress == null) {
            progress = GameDialog.showProgress(this, "游戏加载中...", true);
        }
        webView.loadUrl(url);
    }

    /** Leaves the game; called on the back key without an exit view and after the exit view. */
    protected void exitGame() {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (CommonSdkManger.getInstance().hasExitView(this)) {
            CommonSdkManger.getInstance().ShowExitView(this);
        } else {
            exitGame();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed so it does not outlive its activity.
        if (progress != null) {
            progress.dismiss();
        }
        // A newer instance may already own the shared web view; only the owner destroys it and
        // clears the statics.
        if (mActivity == this) {
            webView.destroy();
            webView = null;
            mActivity = null;
        }
        CommonSdkManger.getInstance().onDestroy(this);
    }

    /**
     * Only code 0 reaches the page; results with other codes are dropped.
     */
    private final CommonSdkCallBack sdkCallBack = new CommonSdkCallBack() {
        @Override
        public void initOnFinish(String result, int code) {
        }

        @Override
        public void loginOnFinish(String result, int code) {
            if (code == 0) {
                // The login result goes through DataConvert.loginData; the pay and logout results
                // are passed on as they come.
                jsBridge.commonJsMethod(NativeMethod.LOGIN, NativeMethod.LOGIN, DataConvert.loginData(result));
            }
        }

        @Override
        public void chargeOnFinish(String result, int code) {
            if (code == 0) {
                jsBridge.commonJsMethod(NativeMethod.PAY, NativeMethod.PAY, result);
            }
        }

        @Override
        public void logoutOnFinish(String result, int code) {
            if (code == 0) {
                jsBridge.commonJsMethod(NativeMethod.LOGOUT, NativeMethod.LOGOUT, result);
            }
        }

        @Override
        public void exitViewOnFinish(String result, int code) {
            if (code == 0) {
                // Only a confirmed exit view (code 0) ends the game; any other code keeps it
                // running.
                exitGame();
            }
        }

        @Override
        public void ReloginOnFinish(String result, int code) {
        }

        @Override
        public void getAdultOnFinish(String result, int code) {
        }

        @Override
        public void realNameOnFinish(int age) {
        }
    };
}
