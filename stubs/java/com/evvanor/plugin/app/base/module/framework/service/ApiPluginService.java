/* Stand-in for the API service of the SDK's server-side plugin APK (com.evvanor.plugin.app, not in
 * this tree), the game's server and sign-in service: a bound Messenger service, run in the host's
 * process, that answers every request the host sends (action com.evvanor.common: 9002, 9001,
 * 8001-8021; action com.evvanor.sdk: 7001-7013, 70041) with an ApiResult (1001) made from the
 * request's own data: the verified user is the channel user that was sent, an order id is made from
 * the order's fields, an order counts as paid once the channel's pay notice (8012) for it came.
 * The relogin listener (7014) is answered when the user logs out (70041).
 * Settings (Java system properties): plugin.init_code (code of the init answer, default 0 = ok),
 * plugin.init_notice (JSON of the init notice), plugin.down_time (JSON {start_time, end_time,
 * content} of the maintenance notice), plugin.heartbeat (minutes between heartbeats; when set the
 * heartbeat is on), plugin.cut_pay ("true": orders are paid on the H5 order page). */
package com.evvanor.plugin.app.base.module.framework.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.evvanor.framework.plugin.msg.commonsdk.model.CommonChargeInfo;
import com.evvanor.framework.plugin.msg.commonsdk.model.CommonResultInfo;
import com.evvanor.framework.plugin.msg.model.ApiResult;
import com.evvanor.framework.plugin.msg.model.BaseGameConfigInfo;
import com.evvanor.framework.plugin.msg.sdk.model.GowaninitInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ApiPluginService extends Service {
    private static final String TAG = "qxyx_plugin";

    /** The game's config as the host sent it (9002). */
    private BaseGameConfigInfo config = new BaseGameConfigInfo();
    private final Set<String> users = new HashSet<String>();
    private final Set<String> paidOrders = new HashSet<String>();
    private int orders;
    private long reloginSeq;
    private Messenger reloginListener;

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj instanceof Intent) {
                answer((Intent) msg.obj, msg.replyTo);
            }
        }
    });

    /** The game's activity, handed over by the host once the service is bound. */
    public static void setGameActivity(Activity activity) {
        Log.d(TAG, "game activity: " + activity);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "bound: " + intent.getComponent());
        return messenger.getBinder();
    }

    @SuppressWarnings("unchecked")
    private void answer(Intent request, Messenger replyTo) {
        int code = request.getIntExtra("key_request_code", 0);
        long seq = request.getLongExtra("key_seq", 0);
        Map<String, String> map = (Map<String, String>) request.getSerializableExtra("key_request_map_data");
        Parcelable model = request.getParcelableExtra("key_request_model_data");
        String json = request.getStringExtra("key_request_json_data");
        Log.d(TAG, "request " + code + " " + request.getAction() + " map=" + map + " json=" + json);
        if (code == 7014) {
            reloginSeq = seq;
            reloginListener = replyTo;
            return;
        }
        int resultCode = 1001;
        Object msg;
        try {
            switch (code) {
                case 9002:
                    config = (BaseGameConfigInfo) model;
                    msg = result(0, "配置成功", obj("game_id", config.gameId, "channel_id", config.channelId,
                            "test", config.testEnvironment).toString());
                    break;
                case 8001:
                    msg = result(0, "", System.getProperty("plugin.down_time", ""));
                    break;
                case 8015:
                case 7001:
                    int initCode = Integer.getInteger("plugin.init_code", 0);
                    JSONObject data = obj("open_heartbeat", System.getProperty("plugin.heartbeat") != null ? 1 : 0);
                    if (System.getProperty("plugin.init_notice") != null) {
                        data.put("init_notice", new JSONObject(System.getProperty("plugin.init_notice")));
                    }
                    if ("weiduan".equals(config.gameType)) {
                        // an H5 game: the page of the game the host named
                        data.put("weiduan", obj("url", "https://h5.example.com/game/" + config.gameId
                                + "/index.html?channel=" + config.channelId));
                    }
                    if (model instanceof GowaninitInfo) {
                        data.put("game_id", ((GowaninitInfo) model).getGameId());
                        data.put("from_id", ((GowaninitInfo) model).getFromId());
                    }
                    msg = result(initCode, initCode == 0 ? "初始化成功" : "初始化失败", data.toString());
                    break;
                case 8002:
                    msg = verify(map);
                    break;
                case 8009:
                    // without a role it is the real-name query, answered as a JSONObject
                    msg = model == null ? obj("code", 0, "msg", "已实名") : result(0, "ok", "");
                    break;
                case 8016:
                    msg = order((CommonChargeInfo) model);
                    break;
                case 8019:
                    CommonChargeInfo charge = (CommonChargeInfo) model;
                    msg = "https://pay.example.com/h5?order_id=" + charge.getOrderId() + "&amount="
                            + charge.getAmount() + "&sign=" + md5(charge.getOrderId() + charge.getAmount() + config.appKey);
                    break;
                case 8013:
                    msg = result(0, "", obj("pay_types", "alipay,wxpay").toString());
                    break;
                case 8012:
                    String paid = map == null ? null : map.containsKey("order_id") ? map.get("order_id") : map.get("orderId");
                    if (TextUtils.isEmpty(paid)) {
                        msg = result(1, "没有订单号", "");
                    } else {
                        paidOrders.add(paid);
                        msg = result(0, "ok", obj("order_id", paid).toString());
                    }
                    break;
                case 8018:
                    JSONObject query = new JSONObject(json);
                    msg = paidOrders.contains(query.optString("order_id"))
                            ? result(0, "已支付", obj("order_id", query.optString("order_id"), "amount", query.opt("amount"),
                            "user_id", query.optString("user_id"), "channel", query.optString("channel")).toString())
                            : result(1, "订单未支付", "");
                    break;
                case 8020:
                    msg = result(0, "ok", obj("interval", Integer.getInteger("plugin.heartbeat", 0)).toString());
                    break;
                case 8003:
                    msg = result(0, "ok", obj("access_token", md5(map + now())).toString());
                    break;
                case 7002:
                    // the pay page of this stand-in takes no payment
                    resultCode = -2;
                    msg = "未支付";
                    break;
                case 7010:
                case 7011:
                    msg = result(0, "已实名", obj("is_realname", 1, "age", 18).toString());
                    break;
                case 70041:
                    msg = result(0, "已注销", "");
                    if (reloginListener != null) {
                        reply(reloginListener, reloginSeq, 7014, 1001, msg);
                    }
                    break;
                default:
                    // 9001, 8005, 8006, 8010, 8011, 8021, 7005, 7006, 7008, 7012, 7013: noted
                    msg = result(0, "ok", "");
                    break;
            }
        } catch (JSONException e) {
            msg = result(1, "请求数据有误: " + e.getMessage(), "");
        }
        Log.d(TAG, "answer " + code + ": " + resultCode + " " + msg);
        reply(replyTo, seq, code, resultCode, msg);
    }

    /** 8002: the channel user sent (uid, or mem_id/uid/user_id of the channel's session data). */
    private CommonResultInfo verify(Map<String, String> map) throws JSONException {
        String uid = map == null ? null : map.get("uid");
        if (map != null && map.get("data") != null) {
            JSONObject session = new JSONObject(map.get("data"));
            uid = session.optString("mem_id", session.optString("uid", session.optString("user_id")));
        }
        if (TextUtils.isEmpty(uid)) {
            return result(1, "登录验证失败：没有渠道用户", "");
        }
        String time = now();
        JSONObject ext = obj("is_show", "0", "access_token", md5(uid + time), "is_realname", 0, "real_pi", "");
        return result(0, "登录成功", obj("user_id", uid, "guid", md5(config.gameId + uid).substring(0, 16),
                "cp_ext", "", "new_sign", md5(uid + time + config.appKey), "timestamp", time,
                "is_register", users.add(uid) ? 1 : 0, "ext", ext).toString());
    }

    /** 8016: an order id made from the order's fields, signed with the app key. */
    private CommonResultInfo order(CommonChargeInfo charge) throws JSONException {
        if (charge == null) {
            return result(1, "订单信息为空", "");
        }
        String orderId = config.gameId + "-" + charge.getServerId() + "-" + charge.getRoleId() + "-"
                + charge.getAmount() + "-" + (++orders);
        String sign = md5(orderId + charge.getAmount() + config.appKey);
        return result(0, "ok", obj("order_id", orderId, "order_sign", sign,
                "cut_pay", String.valueOf(Boolean.getBoolean("plugin.cut_pay")),
                "ext", obj("sign", sign, "game_sign", sign)).toString());
    }

    /** Sends the ApiResult of a request (its seq and code) to the caller's messenger. */
    public static void reply(Messenger to, long seq, int code, int resultCode, Object msg) {
        ApiResult result = new ApiResult();
        result.seq = seq;
        result.requestCode = code;
        result.resultCode = resultCode;
        result.resultMsg = msg;
        Bundle bundle = new Bundle();
        bundle.putSerializable("result", result);
        Message message = Message.obtain();
        message.obj = bundle;
        try {
            to.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static CommonResultInfo result(int code, String msg, String data) {
        CommonResultInfo info = new CommonResultInfo();
        info.code = code;
        info.msg = msg;
        info.data = data;
        info.time = now();
        return info;
    }

    private static JSONObject obj(Object... pairs) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.put((String) pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        return o;
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
