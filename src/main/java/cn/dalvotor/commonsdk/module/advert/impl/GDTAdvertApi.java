/*
 * Sends lifecycle, registration and payment events to the GDTAction SDK, and reports registration
 * and purchase to the backend through ApiClient.advertData. The class is a singleton whose
 * reportAdvertEvent stores the context and then switches on the event. APPLICATION_INIT parses the
 * bundled properties and calls GDTAction.init. ON_RESUME logs START_APP only when READ_PHONE_STATE
 * is granted, or always below API 23. SDK_PAY_FINISH logs the purchase, cancels the order and
 * passes the order JSON through a Handler to a pool task. SDK_REGISTER posts its task directly.
 * Several events fall through with no action.
 */
package cn.dalvotor.commonsdk.module.advert.impl;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.dalvotor.commonsdk.httpdns.ApiClient;
import cn.dalvotor.commonsdk.httpdns.module.fromid.ReadFromIdApi;
import cn.dalvotor.commonsdk.module.advert.AdvertSdkObserver;
import cn.dalvotor.commonsdk.util.Logger;

import com.qq.gdt.action.GDTAction;
import com.evvanor.framework.plugin.msg.commonsdk.model.CommonResultInfo;
import com.evvanor.game.sdk.util.ToastUitl;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class GDTAdvertApi implements AdvertSdkObserver {

    /**
     * The single shared instance, built on the first getInstance call.
     */
    private static GDTAdvertApi advertImpl;
    private String TAG = "GDTAction";

    /**
     * Creates the instance on first call with no locking. Later calls return the same object.
     */
    public static GDTAdvertApi getInstance() {
        if (advertImpl == null) {
            advertImpl = new GDTAdvertApi();
        }
        return advertImpl;
    }

    private GDTAdvertApi() {
    }


    /**
     * Rewritten on every call. The purchase pool task reads this field, while the register task
     * captures the method parameter instead.
     */
    private Context mContext;

    @Override
    public void reportAdvertEvent(final Context mContext, AdvertStatusEnum mAdvertStatusEnum, Object mObject) {
        this.mContext = mContext;
        switch (mAdvertStatusEnum) {
            case SDK_INIT:
                break;

            case APPLICATION_INIT:
                try {
                    Properties pro = new Properties();
                    // A missing resource returns null. The NullPointerException from load is not
                    // an IOException, so the catch below does not take it and it reaches the
                    // caller.
                    InputStream in = mContext.getClass().getResourceAsStream("/META-INF/dalvotorConfig.properties");
                    pro.load(in);
                    in.close();
                    // The "" default splits to a single empty part, so a missing key reaches the
                    // toast and return below.
                    String gdt_advert_params = pro.getProperty("dalvotor_advert_params", "");
                    // The config value is "setId,secretKey[,channelId]". Fewer than two parts,
                    // a missing key among them, shows a toast and returns without init. With
                    // exactly two parts, the channel id comes from ReadFromIdApi.
                    String[] split = gdt_advert_params.split(",");
                    if (split.length <= 1) {
                        ToastUitl.ToastMessage(mContext, "广告配置错误，请检查广告参数");
                        // Leaves reportAdvertEvent entirely, so neither the break nor
                        // GDTAction.init runs.
                        return;
                    }
                    String Useractionsetid = split[0];
                    String Appsecretkey = split[1];
                    String Channelid;
                    // For example, "123,abc" gives two parts and the channel comes from
                    // ReadFromIdApi, while "123,abc,9" gives "9". Either way the channel is only
                    // logged and is not passed to init.
                    if(split.length<3){
                       Channelid = ReadFromIdApi.getRealFromId(mContext);
                    }else{
                        Channelid = split[2];
                    }
                    // This check comes after split, so a missing key has already returned above.
                    // It only stops the literal text "null", which has no comma and so returns
                    // earlier as well.
                    if (!TextUtils.isEmpty(gdt_advert_params) && !gdt_advert_params.equals("null")) {
                        Log.d("TeaLog", "Dalvotor 广点通参数： Useractionsetid:" + Useractionsetid + " Channelid:" + Channelid);
                        GDTAction.init(mContext, Useractionsetid, Appsecretkey);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case SDK_LOGIN:
                break;

            case SDK_CREATE_ORDER:
                break;
            case SDK_PAY_FINISH:
                final JSONObject order = (JSONObject) mObject;
                JSONObject orderjson = new JSONObject();
                try {
                    // Value and order_id are sent as strings. A missing amount defaults to 100. A
                    // missing order_id becomes the text "null", because "" is joined with the null
                    // from opt.
                    orderjson.put("value", "" + order.optInt("amount", 100));
                    orderjson.put("name", order.optString("body", "元宝"));
                    orderjson.put("order_id", "" + order.opt("order_id"));
                    GDTAction.logAction("PURCHASE", orderjson);
                    /*充值成功，取消订单*/
                    AdvertOrderManager.getInstance(mContext).cancelOrder();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //充值成功之后上报充值成功
                Message msg = new Message();
                msg.obj = order;
                // Handled on the looper of the thread that created this singleton. The handler
                // then moves the network work to the pool.
                mPURCHASEFinish.sendMessage(msg);
                Logger.d(TAG, "广点通设置充值数据" + orderjson.toString());
                break;
            case SDK_REGISTER:
                GDTAction.logAction("REGISTER");
                Logger.d(TAG, "广点通设置SDk注册");
                /*上报注册*/
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (Looper.myLooper() == null) {
                            Looper.prepare();
                        }
                        HashMap params = new HashMap();
                        params.put("type", "register");
                        params.put("platform_type", "gdt");
                        params.put("empower", "1");
                        // Uses the final mContext parameter captured from this call, not the
                        // field.
                        CommonResultInfo commonResultInfo = ApiClient.getInstance(mContext).advertData(params);
                        if (commonResultInfo.code == 0) {
                            Log.d("dalvotor", "注册广告上报");
                        }
                        Looper.myLooper().quitSafely();
                        Looper.loop();// 进入loop中的循环，查看消息队列
                    }
                });
                break;
            case GAME_CREATE_ROLE:
                break;

            case ON_RESUME:
                // Runs on every resume, so START_APP is logged once per resume whenever the
                // permission check passes.
                reportAppStart(mContext);
                break;
            case ON_PAUSE:
                break;
            case ON_DESTROY:
                break;
        }
    }

    /**
     * A cached pool shared by the register task and the purchase task.
     */
    ExecutorService executorService = Executors.newCachedThreadPool();

    /*充值成功上报结果*/
    Handler mPURCHASEFinish = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final JSONObject jsonObjectRecharge_paymoney = (JSONObject) msg.obj;
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    // The looper is quit after the report, so Looper.loop() returns and the pool
                    // thread, which keeps its looper, is reused.
                    if (Looper.myLooper() == null) {
                        Looper.prepare();
                    }
                    HashMap params = new HashMap();
                    // Reads user_id from the order JSON. When the key is absent the report carries
                    // the text "null".
                    params.put("user_id", "" + jsonObjectRecharge_paymoney.opt("user_id"));
                    params.put("type", "purchase");
                    params.put("platform_type", "gdt");
                    // Uses the same default of 100 as the PURCHASE action above, so both reports
                    // agree when amount is missing.
                    params.put("order_amount", "" + jsonObjectRecharge_paymoney.optInt("amount", 100));
                    params.put("order_id", "" + jsonObjectRecharge_paymoney.opt("order_id"));
                    params.put("empower", "1");
                    CommonResultInfo commonResultInfo = ApiClient.getInstance(mContext).advertData(params);
                    if (commonResultInfo.code == 0) {
                        Log.d("dalvotor", "充值广告上报");
                    }
                    Looper.myLooper().quitSafely();
                    Looper.loop();// 进入loop中的循环，查看消息队列
                }
            });
        }
    };

    /**
     * 判断权限，并应用上报
     *
     * @param mContext
     */
    private void reportAppStart(Context mContext) {
        // Below API 23 permissions are granted at install, so START_APP is logged with no check.
        if (Build.VERSION.SDK_INT >= 23) {
            List permissions = new ArrayList();
            if (mContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            // The list holds at most one entry, so it is empty only when READ_PHONE_STATE is
            // granted. Nothing is requested, and START_APP is skipped for this resume when the
            // permission is denied.
            if (permissions.size() == 0) {
                GDTAction.logAction("START_APP");
            }
        } else {
            GDTAction.logAction("START_APP");
        }
    }
}
