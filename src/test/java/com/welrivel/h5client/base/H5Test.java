/*
 * Drives the H5 client under Robolectric with no real network page. openGame asks QxPlatformSDK to
 * open a game, builds the GameH5Activity from the started intent, and waits until the static
 * H5BaseActivity.webView has loaded a url. The tests then act on that page from outside: they call
 * its web view client by hand, or call the JsBridge it registered as "dalvotorH5". They check the
 * dialogs and the JavaScript sent back. Results arrive later than the call, so each check first
 * pumps work with TestHost.runUntil or by idling the main looper.
 */
package com.welrivel.h5client.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.dalvotor.commonsdk.CommonSdkManger;
import com.dalvotor.commonsdk_platformsdk.TestHost;
import com.evvanor.framework.plugin.msg.model.QxPlatformInfo;
import com.evvanor.game.platform.GameH5Activity;
import com.evvanor.game.platform.QxPlatformCallBack;
import com.evvanor.game.platform.QxPlatformSDK;
import com.welrivel.h5client.R;
import com.welrivel.h5client.base.js.JsBridge;
import com.welrivel.h5client.base.js.NativeMethod;
import com.welrivel.h5client.base.ui.GameWebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

/** The H5 client: the game page opened by the platform facade, its JS bridge, the pay chooser. */
@RunWith(RobolectricTestRunner.class)
public class H5Test {

    @Before
    public void setUp() {
        TestHost.guardExit();
        TestHost.bindPlugin();
        // url is static, so it outlives each test's activities; clearing it keeps an earlier
        // test's page from counting as loaded in openGame.
        H5BaseActivity.url = null;
        // Cleared again in tearDown so the property does not reach other tests in the same JVM.
        System.setProperty("channel.account", "h5player");
    }

    @After
    public void tearDown() {
        System.clearProperty("channel.account");
    }

    /** The system web view under the X5 one (X5 falls back to it where its core is not installed). */
    private static ShadowWebView page() {
        // Reads the static webView on every call, so after a second openGame it gives the page of
        // the game opened last.
        return shadowOf((WebView) H5BaseActivity.webView.getView());
    }

    /** J25: openH5Game starts GameH5Activity, whose web view shows the page the server names. */
    private GameH5Activity openGame() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Both callbacks are empty: only the started intent and the page load are checked.
        QxPlatformSDK.getInstance().openH5Game(host, new QxPlatformInfo("1", "1001", "demo"), new QxPlatformCallBack() {
            @Override
            public void onSuccess(Object... data) {
            }

            @Override
            public void onFailed(Object... data) {
            }
        });
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(GameH5Activity.class.getName(), started.getComponent().getClassName());
        GameH5Activity game = Robolectric.buildActivity(GameH5Activity.class, started).setup().get();
        // The shared static web view must be the first child of the new activity's content view,
        // not a copy.
        assertSame(H5BaseActivity.webView, ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
        // Polls for up to 20000 ms; a null url at the end means the server's init answer named no
        // page.
        assertTrue("no page: the server's init answer names no weiduan url",
                TestHost.runUntil(() -> page().getLastLoadedUrl() != null, 20000));
        return game;
    }

    @Test
    public void openH5GameLoadsThePage() {
        openGame();
        assertTrue(page().getLastLoadedUrl().startsWith("http"));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        WebView view = (WebView) H5BaseActivity.webView.getView();
        // Robolectric's web view loads nothing, so onPageFinished is called by hand; the loading
        // dialog must close on it.
        page().getWebViewClient().onPageFinished(view, page().getLastLoadedUrl());
        assertFalse(loading.isShowing());
    }

    /** J25: the page's login command opens the SDK login; its result comes back to the page. */
    @Test
    public void jsLoginComesBackToThePage() throws Exception {
        openGame();
        JsBridge bridge = (JsBridge) page().getJavascriptInterface("dalvotorH5");
        // Arguments are the command, an empty param and the token, which must come back unchanged
        // in the answer.
        bridge.commonNativeMethod(NativeMethod.LOGIN, "", "login-token");
        assertTrue(TestHost.runUntil(() -> page().getLastEvaluatedJavascript() != null, 20000));
        String js = page().getLastEvaluatedJavascript();
        assertTrue(js.startsWith("javascript:jsBridge("));
        // Strips the 20-character prefix "javascript:jsBridge(" and the closing parenthesis,
        // leaving the JSON object passed to the page.
        JSONObject back = new JSONObject(js.substring("javascript:jsBridge(".length(), js.length() - 1));
        assertEquals("login-token", back.getString("token"));
        assertEquals(NativeMethod.LOGIN, back.getString("callback"));
        assertTrue(new JSONObject(back.getString("param")).getString("sign").length() > 0);
    }

    /** J25: the page's exit command, in a game opened a second time, asks once for the exit view, over that game. */
    @Test
    public void jsExitShowsOneExitViewOverTheOpenGame() {
        openGame();
        final GameH5Activity second = openGame();
        // Waits until the common SDK holds an exit view for the second game before the page asks
        // to exit.
        assertTrue(TestHost.runUntil(() -> CommonSdkManger.getInstance().hasExitView(second), 20000));
        JsBridge bridge = (JsBridge) page().getJavascriptInterface("dalvotorH5");
        bridge.commonNativeMethod(NativeMethod.EXIT, "", "");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The dialog's context wraps its activity, so the base context shows which game it was
        // shown over.
        assertSame(second, ((ContextWrapper) exit.getContext()).getBaseContext());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("dalvotor")) {
            assertFalse("the exit view was asked for again", "已弹出".equals(item.msg));
        }
    }

    /** J25: the page's account-replaced command, called on the bridge's own thread, shows its notice on the main thread. */
    @Test
    public void jsReplacedFromTheBridgeThreadShowsTheNotice() throws Exception {
        openGame();
        final JsBridge bridge = (JsBridge) page().getJavascriptInterface("dalvotorH5");
        final Throwable[] failed = new Throwable[1];
        // Runs the command off the main thread, as a page's call would; a throwable here would not
        // fail the test, so it is kept and asserted after join.
        Thread js = new Thread(() -> {
            try {
                bridge.commonNativeMethod(NativeMethod.BE_REPLACED, "", "");
            } catch (Throwable t) {
                failed[0] = t;
            }
        });
        js.start();
        js.join();
        assertNull(failed[0]);
        // Idling lets anything the command posted to the main thread run, so the notice can show.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertNotNull(TestHost.findText(notice.getWindow().getDecorView(), "该账号已在其他地方登录"));
    }

    /** J26: the pay chooser's Alipay row loads the order page; the pay SDK takes over its cashier and answers unpaid. */
    @Test
    public void payChooserAlipayRowAnsweredUnpaid() throws Exception {
        // The amount extra "6" must show as "￥6", and the Alipay row must load exactly this order
        // url.
        String order = "https://pay.example.com/h5?order_id=1001-1&amount=6";
        Intent start = new Intent().putExtra("amount", "6").putExtra("wx_url", "weixin://wap/pay?prepayid=1")
                .putExtra("zfb_url", order);
        BlankPayActivity pay = Robolectric.buildActivity(BlankPayActivity.class, start).setup().get();
        assertEquals("￥6", ((TextView) pay.findViewById(R.id.amount)).getText().toString());
        pay.findViewById(R.id.zfb).performClick();
        // The web view is private, so it is read by reflection.
        Field field = BlankPayActivity.class.getDeclaredField("webview");
        field.setAccessible(true);
        WebView hidden = (WebView) ((GameWebView) field.get(pay)).getView();
        assertEquals(order, shadowOf(hidden).getLastLoadedUrl());
        // the order page sends the web view on to the pay service's cashier
        assertTrue(shadowOf(hidden).getWebViewClient()
                .shouldOverrideUrlLoading(hidden, "https://mclient.alipay.com/cashier/mobilepay.htm?order=1001-1"));
        // PayTask posts its result to the main looper, so idling delivers "6001" and lets the
        // activity finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("6001", BlankPayActivity.resule_code);
        assertTrue(pay.isFinishing());
    }
}
