package com.dalvotor.commonsdk_platformsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.os.Looper;

import cn.dalvotor.commonsdk.CommonSdkManger;
import cn.dalvotor.commonsdk.MyImplCallback;
import cn.dalvotor.commonsdk.module.advert.AdvertOrderApi;
import cn.dalvotor.commonsdk.module.pay.order.OrderManager;

import com.dalvotor.commonsdk_platformsdk.present.platformApi;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.AdCalls;

/** J21 and J16: the seven ad reporters as the demo app drives them. */
@RunWith(RobolectricTestRunner.class)
public class AdvertTest {

    private MainActivity main;

    @Before
    public void setUp() {
        TestHost.guardExit();
        TestHost.bindPlugin();
    }

    @After
    public void tearDown() {
        // expect() checks AdCalls, so it is cleared after each test and sees only that test's
        // calls.
        AdCalls.clear();
    }

    /** Init, register/login, role, order, permissions and pay reach each reporter's SDK and the server (8005). */
    @Test
    public void appEventsReachEachSdk() throws Exception {
        // the app's start (APPLICATION_INIT) ran before the test
        expect("AppLog.init(demo, ", "GismSDK.init(10001, demo, ", "BaiduAction.init(10001, demo)",
                "GDTAction.init(10001, demo)");
        // The login starts the second group of reporters' inits and the register events.
        String uid = startAndLogin();
        expect("TalkingDataAppCpa.init(10001, demo)", "Tracking.initWithKeyAndChannelId(10001, _default_)",
                "TurboAgent.init(10001, demo, true)", "GismSDK.onLaunchApp()");
        // Each entry is a prefix, so "GismSDK.onEvent(register{" matches whatever the map holds.
        expect("GameReportHelper.onEventRegister(dalvotor, true)", "TalkingDataAppCpa.onRegister(" + uid + ")",
                "Tracking.setRegisterWithAccountID(" + uid + ")", "GDTAction.logAction(REGISTER)",
                "BaiduAction.logAction(REGISTER)", "TurboAgent.onRegister()",
                "TalkingDataAppCpa.onLogin(" + uid + ")", "Tracking.setLoginSuccessBusiness(" + uid + ")",
                "GismSDK.onEvent(register{");
        // Per the expected calls, button 7 creates the role (123, 角色名) and button 9 raises it to
        // level 33.
        main.findViewById(7).performClick();
        main.findViewById(9).performClick();
        expect("TalkingDataAppCpa.onCreateRole(123)", "Tracking.setEvent(event_1)",
                "TurboAgent.onGameCreateRole(角色名)", "GismSDK.onEvent(role{}", "TurboAgent.onGameUpgradeRole(33)",
                "GismSDK.onEvent(upgrade{level=33}");
        // Grant result 0 is PackageManager.PERMISSION_GRANTED.
        CommonSdkManger.getInstance().onRequestPermissionsResult(7,
                new String[] {Manifest.permission.READ_PHONE_STATE}, new int[] {0});
        expect("BaiduAction.onRequestPermissionsResult(7, ");

        // charge only creates the order; purchase events wait for the paid notice and the order
        // query.
        String orderId = charge();
        expect("Tracking.setOrder(" + orderId + ", CNY, 1)");
        noticePaid(orderId);
        AdvertOrderApi.queryOrder(main);
        expect("GameReportHelper.onEventPurchase(", "TalkingDataAppCpa.onPay(" + uid + ", ", "Tracking.setPayment(" + orderId,
                "GDTAction.logAction(PURCHASE", "BaiduAction.logAction(PURCHASE", "TurboAgent.onPay(1.0)",
                "GismSDK.onEvent(pay{success=true, amount=1.0}");
        // Each event goes to a different set of platform types, so the register and purchase lists
        // differ.
        for (String type : new String[] {"toutiao", "td", "ry", "gdt", "baidu", "kuaishou"}) {
            // Both lookaheads must hold. "platform_type=" followed by the type and then "," or "}"
            // keeps "tt" from matching "toutiao".
            assertTrue(type, TestHost.runUntil(() -> logged("request 8005 (?=.*type=register)(?=.*platform_type=" + type + "[,}]).*"), 5000));
        }
        for (String type : new String[] {"toutiao", "td", "gdt", "baidu", "tt", "uc"}) {
            assertTrue(type, TestHost.runUntil(() -> logged("request 8005 (?=.*type=purchase)(?=.*platform_type=" + type + "[,}]).*"), 5000));
        }
        // the reporters' and the order query's worker threads leave their looper once answered
        assertTrue(TestHost.runUntil(() -> workersInLoop() == 0, 5000));
    }

    /**
     * The order polling (8018 every 3 s) goes on while the order is unpaid and stops at the paid
     * answer, also when the order was queried again (the pay page does when the player comes back).
     */
    @Test
    public void orderPollingStopsWhenPaid() throws Exception {
        startAndLogin();
        String orderId = charge();
        AdvertOrderApi.queryOrder(main);
        AdvertOrderApi.queryOrder(main);
        // At least two unpaid answers (code=1) show that polling runs for the repeated query.
        assertTrue(TestHost.runUntil(() -> count("answer 8018: 1001 CommonResultInfo [code=1") >= 2, 10000));
        assertEquals(0, count("Tracking.setPayment("));
        noticePaid(orderId);
        assertTrue(TestHost.runUntil(() -> count("Tracking.setPayment(" + orderId) > 0, 10000));
        // 7 s covers more than two 3-second polls, so an unchanged count shows polling has
        // stopped.
        int polls = count("request 8018");
        TestHost.runFor(7000);
        assertEquals(polls, count("request 8018"));
    }

    /** The channel's order notices (ImplCallback.noticeOrder, with and without a result callback) reach the server, and their threads end. */
    @Test
    public void orderNoticesReachTheServerAndTheirThreadsEnd() throws Exception {
        startAndLogin();
        String orderId = charge();
        MyImplCallback callback = new MyImplCallback(main, null, new platformApi(), null);
        // result[0] starts at 0, so -1 can only come from the callback.
        int[] result = {0};
        callback.noticeOrder(new JSONObject().put("order_id", orderId));
        callback.noticeOrder(new JSONObject().put("order_id", orderId), code -> result[0] = code);
        // One 8012 answer is expected per notice, so two in all.
        assertTrue(TestHost.runUntil(() -> result[0] == -1 && count("answer 8012: 1001 CommonResultInfo [code=0") == 2, 10000));
        // The "$" prefix covers MyImplCallback's inner and anonymous classes; none may stay on any
        // thread's stack.
        assertTrue(TestHost.runUntil(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
                .anyMatch(f -> f.getClassName().startsWith(MyImplCallback.class.getName() + "$"))), 5000));
    }

    private String startAndLogin() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(0).performClick();
        // Login completes only when this toast text appears, within up to 20 s.
        assertTrue(TestHost.runUntil(() -> "登录成功！".equals(ShadowToast.getTextOfLatestToast()), 20000));
        return CommonSdkManger.getInstance().getCurrentUserId(main);
    }

    /** The demo's fixed charge (100); returns the server's order id. */
    private String charge() {
        main.findViewById(2).performClick();
        // Tracking.setOrder is logged once the server has answered with the order, so getOrderId
        // is set by then.
        assertTrue(TestHost.runUntil(() -> count("Tracking.setOrder(") > 0, 20000));
        return CommonSdkManger.getInstance().getOrderId();
    }

    /** The channel's pay notice for the order (ImplCallback.noticeOrder's work), after which the server counts it paid. */
    private void noticePaid(String orderId) throws Exception {
        JSONObject order = new JSONObject().put("order_id", orderId);
        Thread notice = new Thread(() -> {
            // The thread prepares a Looper but never loops, so it ends as soon as sendOrder
            // returns.
            Looper.prepare();
            OrderManager.sendOrder(main, "sdk", order);
        });
        notice.start();
        assertTrue(TestHost.runUntil(() -> !notice.isAlive(), 10000));
    }

    /** Each call reaches its SDK stand-in (within 10 s). */
    private static void expect(String... calls) {
        for (String call : calls) {
            // Calls may arrive in any order; each one needs only a recorded call that starts with
            // it.
            assertTrue(call, TestHost.runUntil(() -> AdCalls.calls().stream().anyMatch(c -> c.startsWith(call)), 10000));
        }
    }

    /** Log lines (the stand-ins' calls among them) that start with the text. */
    private static int count(String text) {
        // Log entries with a null message are skipped.
        return (int) ShadowLog.getLogs().stream().filter(i -> i.msg != null && i.msg.startsWith(text)).count();
    }

    /** Threads still held in Looper.loop() under an ad reporter's or the order query's work. */
    private static long workersInLoop() {
        // A worker counts only when its stack holds both an advert-package frame and Looper.loop.
        return Thread.getAllStackTraces().values().stream()
                .filter(stack -> Arrays.stream(stack).anyMatch(f -> f.getClassName().startsWith("cn.dalvotor.commonsdk.module.advert."))
                        && Arrays.stream(stack).anyMatch(f -> f.getClassName().equals("android.os.Looper") && f.getMethodName().equals("loop")))
                .count();
    }

    private static boolean logged(String regex) {
        // matches tests the whole message, so patterns end in ".*".
        return ShadowLog.getLogs().stream().anyMatch(i -> i.msg != null && i.msg.matches(regex));
    }
}
