package com.dalvotor.commonsdk_platformsdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import com.game.sdk.HuosdkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the demo app's job tests. The app ends its process when it is released, so each test
 * class starts it once (surefire gives each class a fresh JVM).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DemoAppTest {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void setUpHost() {
        // Set before any start, so the process end in a release is caught as TestHost.AppExit.
        TestHost.guardExit();
    }

    @After
    public void tearDownApp() {
        // The paid flag is static, so it is reset to keep a paid answer from reaching later tests.
        HuosdkManager.setPaidForTest(false);
        // Skipped when the test already finished the activity or never launched it, so the release
        // does not run twice.
        if (activity != null && !activity.isFinishing()) {
            try {
                controller.pause().stop().destroy();
            } catch (TestHost.AppExit expected) {
                // MainActivity.onDestroy ends the process after the release.
            }
        }
    }

    /** Starts MainActivity where the plugin service can't be bound, so init never finishes. */
    protected void startUnbound() {
        // Binding then fails, so init keeps waiting for a service that never connects.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(TestHost.PLUGIN_PACKAGE, TestHost.PLUGIN_SERVICE));
        launch(false);
    }

    /** Starts MainActivity, with or without the plugin service bound, and returns at once. */
    protected void launch(boolean bound) {
        if (bound) {
            TestHost.bindPlugin();
        }
        controller = Robolectric.buildActivity(MainActivity.class);
        // setup() runs create, start and resume, so onResume has already been forwarded when this
        // returns.
        activity = controller.setup().get();
    }

    /** Starts MainActivity with the plugin service bound and waits for the game's initOnFinish. */
    protected void start() {
        launch(true);
        // On a timeout, all log lines are printed to show how far init got.
        if (!TestHost.runUntil(() -> logged("initOnFinish:初始化成功 code:0"), 20000)) {
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                System.out.println(item.tag + ": " + item.msg);
            }
            throw new AssertionError("init did not finish");
        }
    }

    protected void tap(int id) {
        activity.findViewById(id).performClick();
        // Lets work posted by the click run before the test checks its effect.
        TestHost.runFor(300);
    }

    protected void login() {
        tap(0);
        // Login counts as done only once the success toast has been shown.
        assertTrue(TestHost.runUntil(() -> ShadowToast.showedToast("登录成功！"), 10000));
    }

    static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the plugin's server stand-in was sent this request code. */
    static boolean serverGot(int code) {
        // The trailing space keeps a shorter code from matching a longer one: "request 801 " does
        // not match "request 8016 ".
        return logged("request " + code + " ");
    }
}
