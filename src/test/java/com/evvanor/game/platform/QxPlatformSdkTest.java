package com.evvanor.game.platform;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalvotor.commonsdk_platformsdk.TestHost;
import com.evvanor.game.common.QxSdkCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * J25, the platform facade's own init. Once the common SDK is initialised in a process, an init
 * again is not answered, so this needs a process where nothing else initialised it (H5Test's game
 * page does).
 */
@RunWith(RobolectricTestRunner.class)
public class QxPlatformSdkTest {

    @Before
    public void setUp() {
        TestHost.guardExit();
        TestHost.bindPlugin();
    }

    /** The host activity is recreated while the first init runs: the new activity's init, with its own callback, is answered. */
    @Test
    public void initAnswersTheRecreatedActivity() {
        final List<String> first = new CopyOnWriteArrayList<>();
        final List<String> recreated = new CopyOnWriteArrayList<>();
        // The first init's activity is then replaced by the one below; the callback for the first
        // init must get nothing.
        QxPlatformSDK.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get(), initInto(first));
        QxPlatformSDK.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get(), initInto(recreated));
        assertTrue(TestHost.runUntil(() -> recreated.contains("init:0:初始化成功"), 20000));
        // Checked only once the recreated activity is answered. This shows the first was not
        // answered by then, not that it never is.
        assertTrue(first.isEmpty());
    }

    /** A game callback that keeps what its initOnFinish gets. */
    private static QxSdkCallBack initInto(final List<String> into) {
        return new QxSdkCallBack() {
            public void ReloginOnFinish(String data, int code) { }
            public void logoutOnFinish(String data, int code) { }
            public void loginOnFinish(String data, int code) { }
            public void initOnFinish(String data, int code) { into.add("init:" + code + ":" + data); }
            public void exitViewOnFinish(String data, int code) { }
            public void chargeOnFinish(String data, int code) { }
        };
    }
}
