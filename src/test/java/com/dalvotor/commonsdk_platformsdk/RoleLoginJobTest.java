package com.dalvotor.commonsdk_platformsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.dalvotor.commonsdk.CommonSdkImpl;

import com.game.sdk.HuosdkManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * A charge without a role report warns and goes on; role login then reports to the server and the
 * channel and starts the heartbeat that the server turned on, which goes on after a failed beat.
 */
public class RoleLoginJobTest extends DemoAppTest {

    @Test
    public void chargeWithoutRoleReportWarnsAndRoleLoginStartsTheHeartbeat() {
        // Set before launch, so the answer to init already has the heartbeat turned on.
        System.setProperty("plugin.heartbeat", "1");
        LoginJobTest.bindPluginFront(8020, 2, false);
        launch(false);
        assertTrue(TestHost.runUntil(() -> logged("initOnFinish:初始化成功 code:0"), 20000));
        login();
        tap(2);
        assertTrue(ShadowToast.showedToast("角色登录、切换后请发送运营统计数据！~"));
        // Despite the warning toast, the charge still goes on to the pay screen.
        assertTrue(TestHost.runUntil(() -> logged("showPay "), 10000));

        // Role login. The waits below allow up to 150 s, so that two beats a minute apart can show
        // in the log.
        tap(8);
        assertTrue(TestHost.runUntil(() -> serverGot(8009) && serverGot(8020), 10000));
        // Role login reports type 3; the role level report carries 4.
        assertEquals(3, HuosdkManager.getLastRoleInfo().getRole_type());
        // the worker that sent the role login ends
        assertTrue(TestHost.runUntil(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
                .anyMatch(f -> f.getClassName().startsWith(CommonSdkImpl.class.getName() + "$"))), 5000));
        // the beat a minute on meets a network failure; the one a minute after still comes
        assertTrue(TestHost.runUntil(() -> ShadowLog.getLogs().stream()
                .filter(item -> item.msg != null && item.msg.startsWith("request 8020 ")).count() == 2, 150000));
    }
}
