/*
 * Calls a channel implementation makes back into the common layer. It reports login and charge
 * outcomes, fetches order ids and pay methods from the server as ResultInfo, and sends order
 * notifications. It also passes on the init configuration and refreshes tokens.
 */
package cn.dalvotor.commonsdk.api;

import android.os.Handler;

import cn.dalvotor.commonsdk.entry.CommonSdkChargeInfo;
import cn.dalvotor.commonsdk.entry.ResultInfo;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * <p>融合层交给渠道实现的回调（MyImplCallback）</p>
 */
public interface ImplCallback {

    /**
     * result 0: the charge flow finished; any other value: not finished.
     */
    void onPayFinish(int result);

    void onLoginFail(int resultCode);

    /**
     * expand null: a normal login; "1": an account switch.
     */
    void onLoginSuccess(String uid, String userName, JSONObject otherParameters, String expand, Handler handler);

    ResultInfo getOrderId(JSONObject channelJsonObject, CommonSdkChargeInfo chargeInfo);

    void noticeOrder(JSONObject jsonObject);

    /**
     * Sends the same order notification, but the result code is reported to back.
     */
    void noticeOrder(JSONObject jsonObject, IPayNotifyBack back);

    void onInit(String channelName, HashMap<String, String> configMaps);

    ResultInfo getPayMethod(String url, HashMap<String, String> params);

    void refreshToken(HashMap<String, String> data);
}
