package com.dalvotor.commonsdk_platformsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.dalvotor.commonsdk.CommonSdkManger;
import cn.dalvotor.commonsdk.module.pay.cutpay.impl.DalvotorActivity;

import com.evvanor.framework.plugin.PluginApi;
import com.evvanor.game.sdk.util.GetResouesId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The plugin chain: the plugin APK loaded, its service bound, requests and their replies. */
@RunWith(RobolectricTestRunner.class)
public class PluginChainTest {

    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        TestHost.guardExit();
        TestHost.bindPlugin();
    }

    @After
    public void tearDown() {
        System.clearProperty("plugin.init_code");
        System.clearProperty("plugin.cut_pay");
        try {
            controller.pause().stop().destroy();
        } catch (TestHost.AppExit expected) {
            // MainActivity.onDestroy ends the process after the SDK's release
        }
    }

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class);
        return controller.setup().get();
    }

    /** J1: the plugin APK is extracted and loaded, and init runs through 9002/8001/8015 to initOnFinish(…, 0). */
    @Test
    public void initRunsThroughThePlugin() {
        start();
        assertTrue(TestHost.runUntil(() -> logged("initOnFinish:初始化成功 code:0"), 20000));
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app.getFileStreamPath("qxyxsdk.apk").exists());
        assertEquals("com.evvanor.plugin.app", PluginApi.getInstance().getPackageInfo().packageName);
        // the host inflates the plugin's layouts with its own context: same ids
        assertEquals(app.getResources().getIdentifier("dalvotor_commonsdk_ban_dialog", "layout", app.getPackageName()),
                GetResouesId.getPluginId("dalvotor_commonsdk_ban_dialog", "layout"));
    }

    /** An init answer other than code 0 never finishes init: charge is refused. */
    @Test
    public void initAnswerNotZeroRefusesCharge() {
        System.setProperty("plugin.init_code", "1");
        MainActivity main = start();
        assertTrue(TestHost.runUntil(() -> logged("finish handle request 8015"), 20000));
        TestHost.runFor(1500);
        main.findViewById(2).performClick();
        assertEquals("初始化失败，停止充值", ShadowToast.getTextOfLatestToast());
        assertFalse(logged("initOnFinish:"));
    }

    /** J15: the order (8016) answered with cut_pay opens the H5 order page at the url (8019) made for that order. */
    @Test
    public void cutPayOpensTheOrderPage() {
        System.setProperty("plugin.cut_pay", "true");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt("DALVOTOR_Platform_ChanleId", 1);
        MainActivity main = start();
        assertTrue(TestHost.runUntil(() -> logged("initOnFinish:初始化成功 code:0"), 20000));
        main.findViewById(0).performClick();
        assertTrue(TestHost.runUntil(() -> "登录成功！".equals(ShadowToast.getTextOfLatestToast()), 20000));
        main.findViewById(2).performClick();
        assertTrue(TestHost.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 20000));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(DalvotorActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"),
                page.getStringExtra("url").contains("order_id=" + CommonSdkManger.getInstance().getOrderId() + "&amount=100&"));
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
