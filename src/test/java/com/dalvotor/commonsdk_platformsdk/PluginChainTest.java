package com.dalvotor.commonsdk_platformsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** An init answer other than code 0 never finishes init: charge is refused. */
public class PluginChainTest extends DemoAppTest {

    @After
    public void clearSetting() {
        System.clearProperty("plugin.init_code");
    }

    @Test
    public void initAnswerNotZeroRefusesCharge() {
        System.setProperty("plugin.init_code", "1");
        launch(true);
        assertTrue(TestHost.runUntil(() -> logged("finish handle request 8015"), 20000));
        TestHost.runFor(1500);
        activity.findViewById(2).performClick();
        assertEquals("初始化失败，停止充值", ShadowToast.getTextOfLatestToast());
        assertFalse(logged("initOnFinish:"));
        assertFalse(serverGot(8016));
    }
}
