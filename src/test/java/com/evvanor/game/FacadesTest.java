package com.evvanor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import cn.dalvotor.commonsdk.entry.CommonSdkInitInfo;
import cn.dalvotor.commonsdk.util.SpUtils;

import com.dalvotor.commonsdk_platformsdk.TestHost;
import com.evvanor.framework.plugin.PluginApi;
import com.evvanor.framework.plugin.msg.commonsdk.model.CommonResultInfo;
import com.evvanor.framework.plugin.msg.sdk.model.GowaninitInfo;
import com.evvanor.game.base.callback.ApiCallback;
import com.evvanor.game.common.QxSDK;
import com.evvanor.game.common.QxSdkApplication;
import com.evvanor.game.common.QxSdkCallBack;
import com.evvanor.game.sdk.SdkCenterManger;
import com.evvanor.game.sdk.api.ExitCallBack;
import com.evvanor.plugin.app.sdk.LoginActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The game facades beside CommonSdkManger: QxSDK, and the SDK-mode SdkCenterManger with its dialogs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacadesTest {

    /** What the games' callbacks received, as "name:code:data". */
    private static final List<String> got = new CopyOnWriteArrayList<>();
    /**
     * One shared callback for every test; got is cleared in setUp so answers from an earlier test
     * are not counted.
     */
    private static final QxSdkCallBack GAME = new QxSdkCallBack() {
        public void ReloginOnFinish(String data, int code) { got.add("relogin:" + code + ":" + data); }
        public void logoutOnFinish(String data, int code) { got.add("logout:" + code + ":" + data); }
        public void loginOnFinish(String data, int code) { got.add("login:" + code + ":" + data); }
        public void initOnFinish(String data, int code) { got.add("init:" + code + ":" + data); }
        public void exitViewOnFinish(String data, int code) { got.add("exit:" + code + ":" + data); }
        public void chargeOnFinish(String data, int code) { got.add("charge:" + code + ":" + data); }
    };

    private Application app;
    private Activity game;

    @Before
    public void setUp() {
        // got outlives each test because it is static.
        got.clear();
        TestHost.guardExit();
        TestHost.bindPlugin();
        app = RuntimeEnvironment.getApplication();
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // System properties are process-wide, so the account from sdkLoginScreenAnswersTheCallback
        // would otherwise reach later tests.
        System.clearProperty("plugin.account");
    }

    /**
     * J24: QxSdkApplication starts the SDK; QxSDK's init and login reach the game's QxSdkCallBack.
     * An app game (meta DALVOTOR_CLIENTTYPE appGame) with a stored guid logs in at init without the
     * game asking, and stores the guid of the login. The game's activity is recreated while its
     * first init runs: the init of the new activity, with its own callback, is the one answered.
     */
    @Test
    @Config(application = QxSdkApplication.class)
    public void qxSdkInitAndLoginReachTheGame() throws Exception {
        // Set before either init, so the init sees an app game.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("DALVOTOR_CLIENTTYPE", "appGame");
        // Without a stored guid no login happens at init, and the wait below would run out.
        SpUtils.setStringValue(app, "qxyx_guid", "stored-guid");
        // Stands for the activity that is then recreated. Its callback records nothing, so only
        // answers to GAME are counted.
        QxSDK.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get(), new CommonSdkInitInfo(),
                new QxSdkCallBack() {
                    public void ReloginOnFinish(String data, int code) { }
                    public void logoutOnFinish(String data, int code) { }
                    public void loginOnFinish(String data, int code) { }
                    public void initOnFinish(String data, int code) { }
                    public void exitViewOnFinish(String data, int code) { }
                    public void chargeOnFinish(String data, int code) { }
                });
        QxSDK.getInstance().init(game, new CommonSdkInitInfo(), GAME);
        // Waits for both the init answer and the login made at init. login() has not been called
        // yet.
        assertTrue(TestHost.runUntil(() -> got.contains("init:0:初始化成功") && received("login:0:") != null, 20000));
        // The guid from the login at init replaces "stored-guid".
        assertEquals(new JSONObject(received("login:0:")).getString("guid"),
                SpUtils.getStringValue(app, "qxyx_guid"));
        // Clears the login answer from init, so the check below sees only the answer to login().
        got.clear();
        QxSDK.getInstance().login(game);
        assertTrue(TestHost.runUntil(() -> received("login:0:") != null, 20000));
        assertFalse(new JSONObject(received("login:0:")).getString("userId").isEmpty());
    }

    /** J27 init: request 7001 is answered by the plugin service and reaches the init callback. */
    @Test
    public void sdkCenterInitIsAnsweredByThePlugin() throws Exception {
        connectPlugin();
        GowaninitInfo info = new GowaninitInfo();
        info.setGameId("1001");
        info.setFromId("7");
        // Holds the callback's result: a CommonResultInfo on success, or "message:code" on
        // failure. A failure makes the cast below throw instead of failing an assertion.
        final Object[] answer = new Object[1];
        SdkCenterManger.getInstance().init(game, info, callback(answer));
        assertTrue(TestHost.runUntil(() -> answer[0] != null, 20000));
        CommonResultInfo result = (CommonResultInfo) answer[0];
        assertEquals(0, result.code);
        // The server echoes the fromId "7" set above.
        assertEquals("7", new JSONObject(result.data).getString("from_id"));
    }

    /** J27 login: the plugin's sign-in screen opens (permissions held) and its answer reaches the login callback. */
    @Test
    public void sdkLoginScreenAnswersTheCallback() throws Exception {
        // The account the plugin's sign-in answers with; checked as user_id below.
        System.setProperty("plugin.account", "sdk_player");
        // With both permissions held, no TipsDialog comes first (see
        // sdkLoginAsksForPermissionsFirst).
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final Object[] answer = new Object[1];
        SdkCenterManger.getInstance().showloginView(game, callback(answer));
        // Robolectric does not create started activities itself; openStarted builds the one that
        // was asked for.
        Activity login = openStarted();
        TestHost.findText(login.getWindow().getDecorView(), "登录").performClick();
        assertTrue(TestHost.runUntil(() -> answer[0] != null, 5000));
        // The sign-in screen finishes itself once it has answered.
        assertTrue(login.isFinishing());
        assertEquals("sdk_player", new JSONObject(((CommonResultInfo) answer[0]).data).getString("user_id"));
    }

    /** J27 login without the phone and storage permissions: TipsDialog asks first; once answered, the sign-in screen opens. */
    @Test
    public void sdkLoginAsksForPermissionsFirst() throws Exception {
        connectPlugin();
        SdkCenterManger.getInstance().showloginView(game, callback(new Object[1]));
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(TestHost.findText(root, "权限提示"));
        assertNotNull(TestHost.findText(root, "取消"));
        // No sign-in is started until the tip is answered.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        TestHost.findText(root, "权限申请").performClick();
        // Robolectric does not deliver a permission result, so it is passed to the SDK by hand. -1
        // is PERMISSION_DENIED for each of the three permissions, and the sign-in must still open.
        assertEquals(7003, shadowOf(game).getLastRequestedPermission().requestCode);
        SdkCenterManger.getInstance().onRequestPermissionsResult(7003,
                shadowOf(game).getLastRequestedPermission().requestedPermissions, new int[] {-1, -1, -1});
        openStarted();
    }

    /** J27 exit: the TipsDialog shows its texts and buttons; 暂不 tells the game 2 (keep playing), 立即退出 tells it 0. */
    @Test
    public void exitDialogAnswersTheGame() {
        connectPlugin();
        final List<String> exit = new CopyOnWriteArrayList<>();
        ExitCallBack back = new ExitCallBack() {
            @Override
            public void onFinish(String msg, int code) {
                exit.add(msg + ":" + code);
            }
        };
        SdkCenterManger.getInstance().showExitView(game, back);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        assertNotNull(TestHost.findText(root, "退出游戏提示"));
        assertNotNull(TestHost.findText(root, "您确认立即退出游戏吗？"));
        // Taken before the click below dismisses the dialog.
        screenshot(root, "facades-tips-dialog");
        TestHost.findText(root, "暂不").performClick();
        assertFalse(dialog.isShowing());
        // Shows a fresh dialog with the same callback; the latest dialog is now the new one.
        SdkCenterManger.getInstance().showExitView(game, back);
        TestHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即退出").performClick();
        // Exactly two entries in click order: each button answers once, 暂不 first.
        assertEquals("[继续游戏:2, 退出游戏:0]", exit.toString());
    }

    /** J27 hints: BaseHintDialog shows the real-name texts; its two buttons are the caller's. */
    @Test
    public void realNameHintShowsTheCallersButtons() {
        final boolean[] right = new boolean[1];
        SdkCenterManger.getInstance().showChargeCheckRealName(game, 2, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                right[0] = true;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        assertTrue(dialog.isShowing());
        assertNotNull(TestHost.findText(root, "请完善您的个人信息"));
        assertNotNull(TestHost.findText(root, "返回游戏"));
        screenshot(root, "facades-hint-dialog");
        // With type 2 the tv_action view is hidden. It is looked up by name in the app's
        // resources.
        assertEquals(View.GONE, root.findViewById(app.getResources()
                .getIdentifier("tv_action", "id", app.getPackageName())).getVisibility());
        // The right button runs the caller's listener.
        TestHost.findText(root, "填写信息").performClick();
        assertTrue(right[0]);
    }

    /** SDK mode leaves loading the plugin and binding its service to the common SDK: done here as its init does. */
    private void connectPlugin() {
        PluginApi.getInstance().pluginApkInit(app);
        TestHost.connectPluginService();
    }

    /** Creates the activity the SDK started last, as the host shows it. */
    @SuppressWarnings("unchecked")
    private Activity openStarted() throws Exception {
        // Takes the intent off the queue; null if nothing was started, which fails on the next
        // line.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next)
                .setup().get();
    }

    private static ApiCallback callback(final Object[] answer) {
        return new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                answer[0] = result;
            }

            @Override
            public void onFailure(String message, int errorCode) {
                answer[0] = message + ":" + errorCode;
            }
        };
    }

    /**
     * Returns the text after the prefix for the first matching entry in arrival order, or null if
     * no entry matches.
     */
    private static String received(String prefix) {
        for (String item : got) {
            if (item.startsWith(prefix)) {
                return item.substring(prefix.length());
            }
        }
        return null;
    }

    /** Saves the window as a PNG beside the launcher's screenshots. */
    private static void screenshot(View root, String name) {
        TestHost.runFor(100);
        TestHost.screenshot(root, name);
    }

}
