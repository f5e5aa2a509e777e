package com.dalvotor.commonsdk_platformsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.evvanor.framework.plugin.PluginApi;
import com.evvanor.framework.plugin.utils.Utils;
import com.evvanor.game.base.BaseInternal;
import com.evvanor.game.base.callback.ApiCallback;
import com.evvanor.game.base.model.PluginTransportData;
import com.evvanor.plugin.app.base.module.framework.service.ApiPluginService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The plugin chain: loading the plugin (and an update from external storage), the service
 * requests, and an init answer other than code 0, which never finishes init: charge is refused.
 */
public class PluginChainTest extends DemoAppTest {

    @After
    public void clearSetting() {
        // A system property outlives the test in the same JVM, so it is cleared after each test.
        System.clearProperty("plugin.init_code");
    }

    @Test
    public void initAnswerNotZeroRefusesCharge() {
        // Makes the plugin answer init with code 1, so init never counts as finished.
        System.setProperty("plugin.init_code", "1");
        launch(true);
        assertTrue(TestHost.runUntil(() -> logged("finish handle request 8015"), 20000));
        // An extra 1.5 s after 8015 is handled, so a late initOnFinish would still be caught.
        TestHost.runFor(1500);
        // Clicked without a looper run: the refusal toast is shown at once.
        activity.findViewById(2).performClick();
        assertEquals("初始化失败，停止充值", ShadowToast.getTextOfLatestToast());
        assertFalse(logged("initOnFinish:"));
        assertFalse(serverGot(8016));
    }

    /**
     * J1: an empty version file of the update folder counts as no update, and the bundled plugin
     * loads, with its class loader; a newer plugin there that is not signed like the app is not
     * taken.
     */
    @Test
    public void pluginUpdateFolderIsReadAndCheckedBeforeLoading() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The update folder the plugin loader reads.
        File sdk = new File(app.getExternalFilesDir("qxyxsdk"), "sdk");
        sdk.mkdirs();
        File version = new File(sdk, "version.ini");
        // An empty version.ini must count as no update.
        version.createNewFile();
        PluginApi.getInstance().pluginApkInit(app);
        assertTrue(logged("Loaded plugin from apk"));
        // Loaded by name through the plugin's class loader. SDK_Version "1.0" shows that the
        // bundled plugin is the one loaded.
        assertEquals("1.0", PluginApi.getInstance().getClassLoader()
                .loadClass("com.evvanor.plugin.app.base.conts.Constants").getDeclaredField("SDK_Version").get(null));

        // Version 2 is newer by number, but this copy is not signed like the app.
        Files.write(version.toPath(), "2".getBytes());
        try (InputStream apk = app.getAssets().open("qxyxsdk/qxyxsdk.apk")) {
            Files.copy(apk, new File(sdk, "qxyxsdk.apk").toPath());
        }
        PluginApi.getInstance().pluginApkInit(app);
        // The stored version is still 1, so the update was not taken.
        assertEquals(1, Utils.getSharedPreferencesInt(app, "version"));
    }

    /**
     * J4: without a connected service (before it connects, or after its process died) a request
     * fails at once: the blocking one returns null, the others tell their callback.
     */
    @Test
    public void requestsWithoutTheServiceFail() {
        Application app = RuntimeEnvironment.getApplication();
        BaseInternal internal = BaseInternal.getInstance();
        // Drops any connection, so the first requests meet no service.
        internal.destroy(app);
        final String[] failed = new String[1];
        ApiCallback callback = new ApiCallback() {
            public void onSuccess(Object result) { failed[0] = "answered"; }
            public void onFailure(String message, int errorCode) { failed[0] = message; }
        };
        // The blocking request returns null instead of waiting.
        assertNull(askBlocking(false, 8005));
        internal.requestTransportData(false, 8005, request(8005), callback);
        assertEquals("插件服务未连接", failed[0]);

        connect(true);
        // Every bound connection is told the service disconnected, as when its process dies.
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            connection.onServiceDisconnected(new ComponentName(TestHost.PLUGIN_PACKAGE, TestHost.PLUGIN_SERVICE));
        }
        // Cleared, so the check sees only the async request's outcome.
        failed[0] = null;
        internal.requestAsyncApi(false, 8005, request(8005), callback);
        assertEquals("插件服务未连接", failed[0]);
    }

    /**
     * J4: a blocking request returns when the service answers a failure (the pay request, answered
     * unpaid), and when the answer is handled before the caller has begun to wait.
     */
    @Test
    public void blockingRequestReturnsOnFailureAndOnAnEarlyAnswer() {
        connect(true);
        // 7002 is the pay request, answered unpaid. The blocking call still returns, with null.
        assertNull(askBlocking(true, 7002));

        final CountDownLatch sent = new CountDownLatch(1);
        final CountDownLatch taken = new CountDownLatch(1);
        // answers on the caller's thread, and lets the caller go on once the host took the answer
        Messenger early = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                Intent request = (Intent) msg.obj;
                ApiPluginService.reply(msg.replyTo, request.getLongExtra("key_seq", 0), 8013, 1001, "alipay,wxpay");
                sent.countDown();
                try {
                    // Holds the caller here until the test thread has let the host take the
                    // answer.
                    taken.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return true;
            }
        });
        // Drops the current binding, so the next bind gets the early binder.
        BaseInternal.getInstance().destroy(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(TestHost.PLUGIN_PACKAGE, TestHost.PLUGIN_SERVICE), early.getBinder());
        // No bindPlugin here, so the early binder just set is kept.
        connect(false);
        final Object[] answer = new Object[1];
        Thread caller = new Thread(() -> answer[0] = BaseInternal.getInstance().requestApiForResult(false, 8013, request(8013)));
        // Daemon, so a caller that never returns cannot keep the JVM alive.
        caller.setDaemon(true);
        caller.start();
        try {
            assertTrue(sent.await(5, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Runs the main looper, so the host takes the answer while the caller is still held.
        TestHost.runFor(100);
        taken.countDown();
        // The caller has to find the answer already there. If it waited for a new one, it would
        // stay blocked.
        assertTrue("the caller still waits", TestHost.runUntil(() -> !caller.isAlive(), 3000));
        assertEquals("alipay,wxpay", answer[0]);
    }

    /** Binds the plugin's service (the stand-in's, or else the one already given) and waits for the connection. */
    private static void connect(boolean standIn) {
        if (standIn) {
            TestHost.bindPlugin();
        }
        TestHost.connectPluginService();
    }

    private static PluginTransportData request(int code) {
        return new PluginTransportData.Builder().setRequestCode(code).build();
    }

    /** Sends a blocking request from a worker thread, as the SDK does; fails when it never returns. */
    private static Object askBlocking(final boolean isSdkApi, final int code) {
        final Object[] answer = new Object[1];
        Thread caller = new Thread(() -> answer[0] = BaseInternal.getInstance().requestApiForResult(isSdkApi, code, request(code)));
        // Daemon, so a caller that never returns cannot keep the JVM alive.
        caller.setDaemon(true);
        caller.start();
        assertTrue("request " + code + " never returned", TestHost.runUntil(() -> !caller.isAlive(), 3000));
        return answer[0];
    }
}
