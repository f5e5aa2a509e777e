/*
 * Drives the SDK's screens inside Robolectric, with the plugin service bound and System.exit
 * turned into TestHost.AppExit. The plugin.* system properties in PROPS set what the init answer
 * carries, which decides which notice appears. tearDown clears those properties and the static ban
 * field, because every test shares one process and init runs once per process. Each test starts
 * MainActivity or the screen's own activity, then turns the main looper with TestHost.runUntil or
 * runFor. It finds views by their text or by resource id name, reads the latest dialog, toast,
 * popup or started intent through Robolectric's shadows, and checks the messages that ShadowLog
 * captured.
 */
package com.dalvotor.commonsdk_platformsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.imageio.ImageIO;

import cn.dalvotor.commonsdk.CommonSdkImpl;
import cn.dalvotor.commonsdk.CommonSdkManger;
import cn.dalvotor.commonsdk.entry.CommonSdkClientConfigInfo;
import cn.dalvotor.commonsdk.module.gm.impl.GmPageActivity;
import cn.dalvotor.commonsdk.module.pay.cutpay.impl.DalvotorActivity;
import cn.dalvotor.commonsdk.module.splash.SplashActivity;
import cn.dalvotor.commonsdk.module.splash.WelcomeAcitivity;
import cn.dalvotor.commonsdk.ui.BulletinBoardDialog;
import cn.dalvotor.commonsdk.ui.NoticeAdDialog;
import cn.dalvotor.commonsdk.ui.NoticeDialog;

/**
 * The SDK's screens, each opened from its own start: the notices from the server's init answer,
 * the GM page, the switch-environment dialog and the request data viewer from the SDK calls, the
 * cut-pay page from an order, splash and welcome from their intents.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Every system property a test here may set; tearDown clears each one, so a notice, down time
     * or cut-pay setting cannot leak into the next test.
     */
    private static final String[] PROPS = {"plugin.init_notice", "plugin.down_time", "plugin.cut_pay"};

    @Before
    public void setUp() {
        // Installed before anything starts, so an exit from the app throws TestHost.AppExit
        // instead of ending the JVM; guardExit does nothing if the guard is already in place.
        TestHost.guardExit();
        // Each test binds the plugin's API service again, so the app's bindService gets that
        // service's binder.
        TestHost.bindPlugin();
    }

    /** The tests share one process: clear the settings and the ban, which the SDK keeps in a static. */
    @After
    public void tearDown() throws Exception {
        for (String p : PROPS) {
            System.clearProperty(p);
        }
        // isban is a static field on CommonSdkImpl, so a value set by the ban notice would stay
        // for every later test; reflection is needed because the field is not reachable from here.
        Field ban = CommonSdkImpl.class.getDeclaredField("isban");
        ban.setAccessible(true);
        ban.set(null, "");
    }

    /** Lets surefire's own exit through once the tests are done. */
    @AfterClass
    public static void releaseExit() {
        // Setting null removes TestHost's ExitGuard for whatever runs after this class.
        System.setSecurityManager(null);
    }

    /**
     * The SDK parks the main thread in a nested Looper.loop() after this notice; the legacy looper
     * returns from that at once, so the test can go on to tap the notice.
     */
    @Test
    @LooperMode(LooperMode.Mode.LEGACY)
    public void maintenanceNoticeEndsTheApp() {
        // The down time window is built around the current time, from one hour before to one hour
        // after, so the test always runs inside it; a fixed window would go stale.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        long now = System.currentTimeMillis();
        // The JSON uses the same yyyy-MM-dd HH:mm:ss format as the formatter for start_time and
        // end_time, plus the notice content.
        System.setProperty("plugin.down_time", "{\"start_time\":\"" + f.format(new Date(now - 3600000))
                + "\",\"end_time\":\"" + f.format(new Date(now + 3600000)) + "\",\"content\":\"停服维护到中午\"}");
        startApp();
        // waitDialog turns the looper for up to ten seconds until the latest dialog is a
        // NoticeDialog that is showing.
        Dialog d = waitDialog(NoticeDialog.class);
        View root = d.getWindow().getDecorView();
        assertNotNull(TestHost.findText(root, "公告"));
        assertNotNull(TestHost.findText(root, "停服维护到中午"));
        // Init reports code -1 with the maintenance message instead of success.
        assertTrue(logged("initOnFinish:服务器维护 code:-1"));
        // Clicking confirm must exit the app: ExitGuard turns the exit into AppExit, which has to
        // carry status 0, and reaching fail means no exit happened.
        try {
            TestHost.findText(root, "确定").performClick();
            fail("the app went on");
        } catch (TestHost.AppExit e) {
            assertEquals(0, e.status);
        }
    }

    @Test
    public void textNoticeShowsAlignedTextAndOpensItsLink() {
        // A title, content and link with url_type 2, no image and no ban: the test expects the
        // text NoticeDialog with a 查看详情 button for the link.
        System.setProperty("plugin.init_notice", notice("维护公告", "今晚十点维护", "http://gm.example/notice", "2", "", "false"));
        startApp();
        Dialog d = waitDialog(NoticeDialog.class);
        View root = d.getWindow().getDecorView();
        TextView content = (TextView) TestHost.findText(root, "今晚十点维护");
        assertNotNull(TestHost.findText(root, "维护公告"));
        // Masking with HORIZONTAL_GRAVITY_MASK keeps only the horizontal bits, so any vertical
        // gravity does not affect the check of the centred alignment.
        assertEquals(android.view.Gravity.CENTER_HORIZONTAL, content.getGravity() & android.view.Gravity.HORIZONTAL_GRAVITY_MASK);
        // The link button must close the dialog and start GmPageActivity, with the link in the
        // gm_url extra.
        TestHost.findText(root, "查看详情").performClick();
        assertFalse(d.isShowing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GmPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://gm.example/notice", next.getStringExtra("gm_url"));
    }

    @Test
    public void textNoticeConfirmCloses() {
        // No link and url_type 1: the dialog has no 查看详情 button, and confirming only closes it,
        // after which init still reports success.
        System.setProperty("plugin.init_notice", notice("公告", "欢迎", "", "1", "", "false"));
        startApp();
        Dialog d = waitDialog(NoticeDialog.class);
        assertTrue(TestHost.findText(d.getWindow().getDecorView(), "查看详情") == null);
        TestHost.findText(d.getWindow().getDecorView(), "确定").performClick();
        assertFalse(d.isShowing());
        assertTrue(TestHost.runUntil(() -> logged("initOnFinish:初始化成功 code:0"), 10000));
    }

    @Test
    public void pictureNoticeShowsItsImageAndOpensGmPageOnTap() throws Exception {
        // the picture's host: a 7x5 PNG (the process ends after the class, and the server with it)
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free loopback port, which getAddress().getPort() then
        // reads to build the image URL.
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Each request gets the whole PNG with status 200 and its exact length as the content
        // length, and then the exchange is closed.
        host.createContext("/a.png", ex -> {
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        host.start();
        String image = "http://127.0.0.1:" + host.getAddress().getPort() + "/a.png";
        // Empty content with an image, which notice() puts into both image and image_land: the
        // test expects NoticeAdDialog instead of NoticeDialog.
        System.setProperty("plugin.init_notice", notice("活动", "", "http://gm.example/act", "2", image, "false"));
        Activity main = startApp();
        Dialog d = waitDialog(NoticeAdDialog.class);
        View root = d.getWindow().getDecorView();
        ImageView img = (ImageView) byId(root, "dalvotor_commonsdk_notice_ad_img");
        assertNotNull(byId(root, "dalvotor_commonsdk_notice_ad_close"));
        // The picture comes over HTTP after the dialog shows, so the looper runs until the view
        // holds a BitmapDrawable 7 pixels wide, the width of the served PNG.
        assertTrue(TestHost.runUntil(() -> img.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) img.getDrawable()).getBitmap() != null
                && ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth() == 7, 5000));
        // Tapping the picture must close the dialog and open GmPageActivity with the notice's link
        // in gm_url.
        img.performClick();
        assertFalse(d.isShowing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GmPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://gm.example/act", next.getStringExtra("gm_url"));
        // a picture notice built with a link but no link type opens the GM page too
        Dialog untyped = NoticeAdDialog.newNoticeAdDialog(main, "", "http://gm.example/act2", "活动", null);
        untyped.show();
        byId(untyped.getWindow().getDecorView(), "dalvotor_commonsdk_notice_ad_img").performClick();
        // getNextStartedActivity already took the first intent off the queue above, so this call
        // returns the intent started by the second dialog.
        assertEquals("http://gm.example/act2", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("gm_url"));
    }

    @Test
    public void banNoticeShowsThePluginLayoutAndStopsInit() {
        // isban true with no link: the test expects an AlertDialog built on the plugin's layout,
        // not a NoticeDialog.
        System.setProperty("plugin.init_notice", notice("封号通知", "账号已被封禁", "", "1", "", "true"));
        startApp();
        Dialog d = waitDialog(AlertDialog.class);
        View root = d.getWindow().getDecorView();
        // tv_title, tv_msg, confi and rl_confrim are looked up by name in the app's resources; the
        // message only has to contain the content, not equal it.
        assertEquals("封号通知", ((TextView) byId(root, "tv_title")).getText().toString());
        assertTrue(((TextView) byId(root, "tv_msg")).getText().toString().contains("账号已被封禁"));
        assertEquals("确定", ((TextView) byId(root, "confi")).getText().toString());
        // The click goes to the rl_confrim container, while the 确定 label sits in confi.
        byId(root, "rl_confrim").performClick();
        assertFalse(d.isShowing());
        // 1.5 s of looper time lets init go on far enough to log the ban; the success message must
        // never appear.
        TestHost.runFor(1500);
        assertTrue(logged("isban is true"));
        assertFalse(logged("initOnFinish:初始化成功"));
    }

    @Test
    public void gmPageRefusesEmptyUrlAndShowsTheUrl() {
        Activity main = startApp();
        // An empty URL must be refused with a toast and no page.
        CommonSdkManger.getInstance().openGmPage(main, "");
        assertEquals("url为空", ShadowToast.getTextOfLatestToast());
        CommonSdkManger.getInstance().openGmPage(main, "http://gm.example/page");
        // Robolectric only records a started activity, so the recorded intent is used to build
        // GmPageActivity here.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GmPageActivity page = Robolectric.buildActivity(GmPageActivity.class, next).setup().get();
        WebView web = (WebView) byId(page.getWindow().getDecorView(), "webview");
        // The WebView's shadow keeps the last URL passed to loadUrl, which must be the one given
        // to openGmPage.
        assertEquals("http://gm.example/page", shadowOf(web).getLastLoadedUrl());
        assertNotNull(byId(page.getWindow().getDecorView(), "zjwl_webview_title"));
        ((Button) byId(page.getWindow().getDecorView(), "zjwl_webview_back")).performClick();
        assertTrue(page.isFinishing());
        page = Robolectric.buildActivity(GmPageActivity.class, next).setup().get();
        byId(page.getWindow().getDecorView(), "zjwl_close").performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void switchEnvironmentStoresTheNewSettings() {
        // The dialog needs the values from the init answer, so it opens only after startInitedApp;
        // game id 1001 comes from that answer.
        Activity main = startInitedApp();
        CommonSdkManger.getInstance().go2SwitchEnvironment(main);
        // 300 ms of looper time lets the dialog show before ShadowDialog's latest dialog is read.
        TestHost.runFor(300);
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText channel = (EditText) byId(root, "dalvotor_editview_input_channelId");
        EditText game = (EditText) byId(root, "dalvotor_editview_input_gameId");
        assertEquals("1001", game.getText().toString());
        game.setText("2002");
        channel.setText("7");
        ((RadioButton) byId(root, "dalvotor_rb_environment_test")).setChecked(true);
        // Clearing the log first means the game_id and test checks below match only what confirm
        // writes, not earlier messages.
        ShadowLog.clear();
        byId(root, "dalvotor_btn_confirm").performClick();
        TestHost.runFor(500);
        assertEquals("已更改参数，重新打开程序生效", ShadowToast.getTextOfLatestToast());
        // The stored settings are logged as JSON: the typed game id 2002, and the test environment
        // flag set by the checked radio button.
        assertTrue(logged("\"game_id\":\"2002\""));
        assertTrue(logged("\"test\":true"));
    }

    @Test
    public void requestDataViewerCopiesTheRequest() {
        Activity main = startApp();
        CommonSdkManger.getInstance().showRequestDataView(main, null);
        TestHost.runFor(300);
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        ListView list = (ListView) byId(root, "dalvotor_common_request_list");
        // The viewer must list exactly one request.
        assertEquals(1, list.getAdapter().getCount());
        // A null convertView makes the adapter build the row from scratch; texts() joins its
        // labels so that a failed check shows them.
        View row = list.getAdapter().getView(0, null, list);
        String rowText = texts(row);
        assertTrue(rowText, rowText.contains("请求链接：") && rowText.contains("返回参数："));
        // A row click copies the whole request, which starts with 请求接口; the copy button's popup
        // offers copying just the link, which starts with 请求链接.
        list.performItemClick(row, 0, 0);
        assertTrue(clipboard().startsWith("请求接口："));
        byId(root, "dalvotor_common_request_copy").performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        byId(pop, "dalvotor_common_request_copy_url").performClick();
        assertTrue(clipboard().startsWith("请求链接："));
        byId(root, "dalvotor_common_request_clsoe").performClick();
        // 200 ms of looper time lets the dismissal take effect before isShowing is checked.
        TestHost.runFor(200);
        assertFalse(d.isShowing());
    }

    /** The switch-environment dialog and the request data viewer come back after a rotation. */
    @Test
    public void demoDialogsComeBackAfterRotation() {
        startInitedApp();
        // A plain Activity serves as the host, so recreate() can destroy and rebuild it while the
        // SDK's dialog is open.
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        CommonSdkManger.getInstance().go2SwitchEnvironment(host.get());
        TestHost.runFor(300);
        // After recreate, the latest dialog must again be the switch dialog, showing the game id
        // that CommonSdkClientConfigInfo holds for the rebuilt activity.
        host.recreate();
        TestHost.runFor(300);
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(CommonSdkClientConfigInfo.getInstance(host.get()).getGameId(),
                ((EditText) byId(root, "dalvotor_editview_input_gameId")).getText().toString());
        // Cancel closes the first dialog before the viewer opens, so the next getLatestDialog
        // returns the viewer.
        byId(root, "dalvotor_btn_cancel").performClick();
        CommonSdkManger.getInstance().showRequestDataView(host.get(), null);
        TestHost.runFor(300);
        host.recreate();
        TestHost.runFor(300);
        root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(1, ((ListView) byId(root, "dalvotor_common_request_list")).getAdapter().getCount());
    }

    @Test
    public void cutPayOrderOpensTheH5OrderPage() {
        // cut_pay is set, and the manifest meta-data gets channel id 1; with both, the order is
        // expected to go to the H5 page.
        System.setProperty("plugin.cut_pay", "true");
        meta().putInt("DALVOTOR_Platform_ChanleId", 1);
        MainActivity main = startInitedApp();
        // Button 0 is 登陆, 8 is 角色登录 and 2 is 定额充值, going by the labels that StartJobTest checks:
        // log in, report the role, then charge.
        main.findViewById(0).performClick();
        assertTrue(TestHost.runUntil(() -> "登录成功！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        main.findViewById(8).performClick();
        TestHost.runFor(500);
        main.findViewById(2).performClick();
        // A one-element array lets the lambda keep the intent it found, because
        // getNextStartedActivity removes it from the queue.
        Intent[] started = new Intent[1];
        assertTrue(TestHost.runUntil(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null, 10000));
        Intent it = started[0];
        assertEquals(DalvotorActivity.class.getName(), it.getComponent().getClassName());
        String url = it.getStringExtra("url");
        assertTrue(url, url.startsWith("https://pay.example.com/h5?order_id="));
        // The URL must carry the SDK's current order id, followed at once by amount=100.
        assertTrue(url, url.contains("order_id=" + CommonSdkManger.getInstance().getOrderId() + "&amount=100&"));
        DalvotorActivity page = Robolectric.buildActivity(DalvotorActivity.class, it).setup().get();
        // The first child of the page's content view is the WebView, which must have loaded
        // exactly the url extra of the intent.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void splashShowsThePictureThenEntersTheGame() {
        // meta() returns the live meta-data bundle, so removing DALVOTOR_CLIENTTYPE here is seen
        // by the SplashActivity built next.
        meta().remove("DALVOTOR_CLIENTTYPE");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View content = ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(content.getBackground());
        // Each pass draws the content into a 10x10 bitmap and turns the looper, until the splash
        // is finishing or 5 s have passed.
        assertTrue(TestHost.runUntil(() -> {
            content.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(10, 10, android.graphics.Bitmap.Config.ARGB_8888)));
            return splash.isFinishing();
        }, 5000));
        // Finishing must come with a start of the demo MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashWithoutPictureEntersTheGameAtOnce() {
        // With splashScreen removed there is no picture, so SplashActivity is already finishing
        // once setup returns and has started MainActivity.
        meta().remove("splashScreen");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void welcomeShowsTheLogoThenEntersTheGame() {
        meta().putBoolean("DALVOTOR_HasLogo", true);
        WelcomeAcitivity welcome = Robolectric.buildActivity(WelcomeAcitivity.class).setup().get();
        View content = ((ViewGroup) welcome.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(content.getBackground());
        assertTrue(TestHost.runUntil(() -> {
            content.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(10, 10, android.graphics.Bitmap.Config.ARGB_8888)));
            return welcome.isFinishing();
        }, 5000));
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bulletinBoardShowsItsPictures() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // Built directly on a bare Activity, with 0 as its second argument; only the background of
        // the view that holds the 游戏公告 title is checked.
        BulletinBoardDialog board = new BulletinBoardDialog(main, 0);
        board.show();
        View title = TestHost.findText(board.getWindow().getDecorView(), "游戏公告");
        assertNotNull(((View) title.getParent()).getBackground());
    }

    // ---- helpers

    private static MainActivity startApp() {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // on screen when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The app after the server's init answer (init is done once per process: later tests find it done). */
    private static MainActivity startInitedApp() {
        MainActivity main = startApp();
        // Waits up to ten seconds for answer 8015 in the log; the extra 1.5 s then gives the SDK
        // looper time to finish handling that answer.
        assertTrue(TestHost.runUntil(() -> logged("answer 8015"), 10000));
        TestHost.runFor(1500);
        return main;
    }

    private static String notice(String title, String content, String url, String urlType, String image, String ban) {
        // Builds the init notice JSON by plain concatenation, so no argument may contain a quote
        // or a backslash; image fills both image and image_land, and align is always center.
        return "{\"id\":\"1\",\"title\":\"" + title + "\",\"content\":\"" + content + "\",\"url\":\"" + url
                + "\",\"url_type\":\"" + urlType + "\",\"image\":\"" + image + "\",\"image_land\":\"" + image
                + "\",\"align\":\"center\",\"isban\":\"" + ban + "\"}";
    }

    private static Dialog waitDialog(Class<? extends Dialog> type) {
        // The dialog must be of the requested type and showing, so an earlier dialog of another
        // type, or one already dismissed, does not count.
        assertTrue("no " + type.getSimpleName(), TestHost.runUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return type.isInstance(d) && d.isShowing();
        }, 10000));
        return ShadowDialog.getLatestDialog();
    }

    private static Bundle meta() {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric's mutable package info for the app itself: puts and removes on this bundle
        // change the manifest meta-data that the SDK reads.
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
    }

    private static View byId(View root, String name) {
        Context c = root.getContext();
        // getIdentifier gives 0 for an unknown name, and MainActivity has a button with id 0, so a
        // misspelled name may find that button instead of returning null.
        return root.findViewById(c.getResources().getIdentifier(name, "id", c.getPackageName()));
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Depth first, each TextView's text in brackets: a row that holds labels A and B gives
        // [A][B].
        if (view instanceof TextView) {
            out.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // getPrimaryClip is null when nothing has been copied yet, so this throws rather than
        // returning an empty string.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static boolean logged(String text) {
        // Searches every captured log message for the text anywhere inside it, skipping items that
        // have no message.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
