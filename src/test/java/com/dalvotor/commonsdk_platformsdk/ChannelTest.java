package com.dalvotor.commonsdk_platformsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.dalvotor.commonsdk.CommonSdkManger;
import cn.dalvotor.commonsdk.api.CommonSdkCallBack;
import cn.dalvotor.commonsdk.entry.CommonSdkChargeInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkExtendData;
import cn.dalvotor.commonsdk.entry.CommonSdkInitInfo;

import com.game.sdk.HuosdkManager;
import com.game.sdk.util.GsonUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The channel (platformApi over the channel SDK stand-in) as the game sees it. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    /** What the game's callback received, as "name:code". */
    private final List<String> got = new CopyOnWriteArrayList<>();
    /** The result strings chargeOnFinish received. */
    private final List<String> charges = new CopyOnWriteArrayList<>();
    /**
     * Set by each test before init. tearDown releases against this activity.
     */
    private Activity game;

    @Before
    public void setUp() {
        // Set before anything can release, so the process end in a release arrives as
        // TestHost.AppExit.
        TestHost.guardExit();
        TestHost.bindPlugin();
    }

    @After
    public void tearDown() {
        // The paid flag is static, so it is reset here to keep a paid answer from carrying into
        // the next test.
        HuosdkManager.setPaidForTest(false);
        try {
            // Releases the SDK as the game's onDestroy does, so the next test initialises afresh.
            CommonSdkManger.getInstance().DoRelease(game);
        } catch (TestHost.AppExit expected) {
            // the release ends the process
        }
    }

    /** J7-J9: role create, role login and level up reach the channel as types 2, 3 and 4 with the role's fields. */
    @Test
    public void roleReportsReachTheChannel() throws Exception {
        startAndLogin();
        CommonSdkManger.getInstance().sendExtendDataRoleCreate(game, role());
        // Each report replaces the last role info, so each one is checked right after the call
        // that sent it.
        assertRole(2);
        CommonSdkManger.getInstance().sendExtendData(game, role());
        assertRole(3);
        CommonSdkManger.getInstance().sendExtendDataRoleLevelUpdate(game, role());
        assertRole(4);
    }

    /** J4: the channel's pay answers unpaid (-2 to the game), and paid (0) only when the test says so. */
    @Test
    public void payResultReachesChargeOnFinish() throws Exception {
        startAndLogin();
        CommonSdkManger.getInstance().sendExtendData(game, role());
        CommonSdkChargeInfo info = new CommonSdkChargeInfo();
        info.setAmount(100);
        info.setServerId("333");
        info.setRoleId("123");
        info.setRoleName("角色名");
        info.setProductName("元宝");
        info.setProductId("1");
        info.setRate(10);
        // a game that has no callback info for the order
        info.setCallBackInfo(null);
        CommonSdkManger.getInstance().showChargeView(game, info);
        assertTrue(TestHost.runUntil(() -> got.contains("charge:-2"), 20000));
        // charges keeps results in arrival order: index 0 is the unpaid answer and index 1 the
        // paid one.
        JSONObject unpaid = new JSONObject(charges.get(0));
        assertEquals(-2, unpaid.getInt("statusCode"));
        assertEquals("充值流程未完成", unpaid.getString("desc"));
        // From here on the pay answers paid. tearDown turns this off again.
        HuosdkManager.setPaidForTest(true);
        CommonSdkManger.getInstance().showChargeView(game, info);
        assertTrue(TestHost.runUntil(() -> got.contains("charge:0"), 20000));
        assertEquals("充值流程完成", new JSONObject(charges.get(1)).getString("desc"));
    }

    /** J12: the member's switch of account in the channel reaches the game as ReloginOnFinish("切换成功", 0). */
    @Test
    public void channelLogoutReachesRelogin() {
        startAndLogin();
        // Called on the channel side rather than through CommonSdkManger, as when a member
        // switches account in the channel.
        HuosdkManager.getInstance().logout(1);
        assertTrue(TestHost.runUntil(() -> got.contains("relogin:0 切换成功"), 5000));
    }

    /** J1, J2: a login asked for while init still runs waits for it; the channel initialises once. */
    @Test
    public void loginBeforeInitIsDoneInitialisesTheChannelOnce() {
        // There is no wait for init before the login: the login has to be asked for while init
        // still runs.
        game = Robolectric.buildActivity(Activity.class).setup().get();
        CommonSdkManger.getInstance().initCommonSdk(game, new CommonSdkInitInfo(), callBack);
        CommonSdkManger.getInstance().showLoginView(game, null);
        assertTrue(TestHost.runUntil(() -> got.contains("login:0"), 20000));
        // Keeps running after the login, so a second init answer, if one came, would be counted.
        TestHost.runFor(1500);
        assertEquals(1, got.stream().filter("init:0"::equals).count());
    }

    /**
     * Starts the game with a product name and rate, waits for init, then logs in. Every test that
     * needs a member goes through here.
     */
    private void startAndLogin() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        CommonSdkInitInfo init = new CommonSdkInitInfo();
        init.setProductName("元宝");
        init.setRate(10);
        CommonSdkManger.getInstance().initCommonSdk(game, init, callBack);
        // what a game's onResume forwards, as MainActivity does
        CommonSdkManger.getInstance().controlFlowView(game, true);
        assertTrue(TestHost.runUntil(() -> got.contains("init:0"), 20000));
        CommonSdkManger.getInstance().showLoginView(game, null);
        assertTrue(TestHost.runUntil(() -> got.contains("login:0"), 20000));
    }

    private static void assertRole(int type) throws Exception {
        // Read back through Gson, so fields are checked under their serialised names, such as
        // role_type.
        JSONObject role = new JSONObject(GsonUtil.getGson().toJson(HuosdkManager.getLastRoleInfo()));
        assertEquals(type, role.getInt("role_type"));
        assertEquals("123", role.getString("role_id"));
        assertEquals("角色名", role.getString("role_name"));
        // Level and VIP go in as strings ("33", "1") and are read back as ints.
        assertEquals(33, role.getInt("role_level"));
        assertEquals(1, role.getInt("role_vip"));
        assertEquals("333", role.getString("server_id"));
        assertEquals("所在服名", role.getString("server_name"));
    }

    /**
     * The one role every test reports. assertRole checks these values field by field.
     */
    private static CommonSdkExtendData role() {
        CommonSdkExtendData data = new CommonSdkExtendData();
        data.setRoleId("123");
        data.setRoleName("角色名");
        data.setRoleLevel("33");
        data.setServceId("333");
        data.setServceName("所在服名");
        data.setVipLevel("1");
        data.setUserMoney("100");
        return data;
    }

    /**
     * Exit, adult and real-name answers are not recorded, since no test waits on them. Relogin
     * also keeps its result text, so its message can be checked.
     */
    private final CommonSdkCallBack callBack = new CommonSdkCallBack() {
        @Override
        public void initOnFinish(String result, int code) {
            got.add("init:" + code);
        }

        @Override
        public void loginOnFinish(String result, int code) {
            got.add("login:" + code);
        }

        @Override
        public void logoutOnFinish(String result, int code) {
            got.add("logout:" + code);
        }

        @Override
        public void exitViewOnFinish(String result, int code) {
        }

        @Override
        public void ReloginOnFinish(String result, int code) {
            got.add("relogin:" + code + " " + result);
        }

        @Override
        public void getAdultOnFinish(String result, int code) {
        }

        @Override
        public void realNameOnFinish(int code) {
        }

        @Override
        public void chargeOnFinish(String result, int code) {
            charges.add(result);
            got.add("charge:" + code);
        }
    };
}
