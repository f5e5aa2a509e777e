package cn.dalvotor.commonsdk;

import static org.junit.Assert.assertEquals;

import cn.dalvotor.commonsdk.api.CommonSdkCallBack;
import cn.dalvotor.commonsdk.api.ImplCallback;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The channel's pay result, reported through ImplCallback, reaches the game's chargeOnFinish as a
 * JSON string with the status code.
 */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    @Test
    public void payResultReachesGameAsJson() throws Exception {
        final List<Object[]> charges = new ArrayList<>();
        CommonSdkCallBack game = (CommonSdkCallBack) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CommonSdkCallBack.class}, (proxy, method, args) -> {
                    if (method.getName().equals("chargeOnFinish")) charges.add(args);
                    return null;
                });
        ImplCallback channelSide = new MyImplCallback(null, game, null, null);

        channelSide.onPayFinish(2);
        channelSide.onPayFinish(0);

        JSONObject unpaid = new JSONObject((String) charges.get(0)[0]);
        assertEquals(-2, charges.get(0)[1]);
        assertEquals(-2, unpaid.getInt("statusCode"));
        assertEquals("充值流程未完成", unpaid.getString("desc"));
        JSONObject paid = new JSONObject((String) charges.get(1)[0]);
        assertEquals(0, charges.get(1)[1]);
        assertEquals("充值流程完成", paid.getString("desc"));
    }
}
