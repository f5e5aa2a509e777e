/*
 * Forwards advertising events to the ByteDance AppLog SDK and also reports them to the backend
 * through ApiClient.advertData. APPLICATION_INIT reads the app id from a classpath properties file
 * and the channel from HumeSDK, falling back to ReadFromIdApi, then initialises AppLog. Register
 * and purchase events go to GameReportHelper first. The backend report then runs on a cached
 * thread pool. A purchase takes an extra hop through the mPURCHASEFinish Handler before reaching
 * the pool. mContext is overwritten on every call, and the handler's task reads it later.
 */
package cn.dalvotor.commonsdk.module.advert.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.dalvotor.commonsdk.httpdns.ApiClient;
import cn.dalvotor.commonsdk.httpdns.module.fromid.ReadFromIdApi;
import cn.dalvotor.commonsdk.module.advert.AdvertSdkObserver;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.bytedance.hume.readapk.HumeSDK;
import com.evvanor.framework.plugin.msg.commonsdk.model.CommonResultInfo;
import com.evvanor.game.sdk.util.Logger;

import java.util.HashMap;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class TouTiaoAdvertApi implements AdvertSdkObserver {

    private static TouTiaoAdvertApi advertImpl;

    private TouTiaoAdvertApi() {
    }

    public static TouTiaoAdvertApi getInstance() {
        if (advertImpl == null) {
            advertImpl = new TouTiaoAdvertApi();
        }
        return advertImpl;
    }

    String channel = "";
    String appid;
    /**
     * Holds the Context of the most recent reportAdvertEvent call; the purchase report builds its
     * ApiClient from this, not from the Context of the event that queued it.
     */
    private Context mContext;
    /**
     * A cached pool creates threads on demand and reuses idle ones, so each report runs off the
     * caller's thread.
     */
    ExecutorService executorService = Executors.newCachedThreadPool();

    @Override
    public void reportAdvertEvent(final Context context, AdvertStatusEnum advertStatusEnum,
                                  Object obj) {
        // Stored before the switch so the Handler's task has a Context even though it runs after
        // this method returns.
        mContext=context;
        switch (advertStatusEnum) {
            case APPLICATION_INIT:
                String advertParams=null;
                try {
                    Properties prop = new Properties();
                    prop.load(context.getClass().getResourceAsStream("/META-INF/dalvotorConfig.properties"));
                    advertParams = prop.getProperty("dalvotor_advert_params");
                    // The params are comma separated and the app id is the second entry; a missing
                    // property throws a NullPointerException that the catch below takes, and
                    // AppLog is not initialised.
                    String[] split = advertParams.split(",");
                    // For "x,y" the app id is "y"; with a single entry split[1] throws, the catch
                    // takes it, and appid stays at its previous value.
                    appid = split[1];
                    // 头条分包渠道号，为空时回退到本地读取的渠道号
                    channel = HumeSDK.getChannel(context);
                    Logger.d("头条提供的包id："+channel);
                    if (TextUtils.isEmpty(channel)) {
                        channel = ReadFromIdApi.getRealFromId(context);
                    }else {
                        ReadFromIdApi.setChannelPackageFromId(channel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Checked after the catch, so AppLog.init still runs if the property was read but
                // parsing or the channel lookup then threw.
                if (!TextUtils.isEmpty(advertParams) && !advertParams.equals("null")) {
                    Log.d("TeaLog", "Dalvotor 头条参数： channel:" + channel + " appid:" + appid);
                    final InitConfig config = new InitConfig(appid, channel);
                    config.setUriConfig(0);
                    config.setLogger(new ILogger(){
                        public void log(String s, Throwable throwable) {
                            Log.d("TeaLog","msg:"+s+"| throwable: "+throwable);
                        }
                    });

                    config.setEnablePlay(true);
                    // Each APPLICATION_INIT call reaches this init again when the property is
                    // present.
                    AppLog.init(context, config);
                }
                break;
            case SDK_REGISTER:
                GameReportHelper.onEventRegister("dalvotor", true);

                // The backend call is made on a pool thread, so register reporting does not block
                // the caller.
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (Looper.myLooper() == null) {
                            Looper.prepare();
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put("type", "register");
                        map.put("platform_type", "toutiao");
                        map.put("empower", "1");
                        CommonResultInfo backResultInfo = ApiClient
                                .getInstance(context).advertData(map);
                        if (backResultInfo.code == 0) {
                            Log.d("dalvotor", "广告注册上报");
                        }
                        Looper.myLooper().quitSafely();
                        Looper.loop();
                    }
                });
                break;
            case SDK_PAY_FINISH:
                JSONObject jsonObject = (JSONObject) obj;
                // The amount is integer-divided by 100, so 650 reports 6 and a missing amount
                // reports 0. Absent fields default to a content_num of 1, the currency "CNY" and
                // is_success true.
                GameReportHelper.onEventPurchase(jsonObject.optString("content_type","")
                    , jsonObject.optString("body","元宝"),
                    jsonObject.optString("content_id",""),
                    jsonObject.optInt("content_num",1),
                    jsonObject.optString("pay_type","sdk"),
                    jsonObject.optString("currency","CNY"),
                    jsonObject.optBoolean("is_success",true),
                    (jsonObject.optInt("amount")/100));

                // The order is cancelled before the backend report is queued, not after it
                // completes.
                AdvertOrderManager.getInstance(context).cancelOrder();
                Message message=new Message();
                message.obj=jsonObject;
                // Hands the payment JSON to the Handler, whose handleMessage runs later on the
                // Handler's looper thread rather than inline here.
                mPURCHASEFinish.sendMessage(message);
                break;

            default:
                break;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the singleton, so
     * getInstance must first be called on a thread that has a Looper, or construction throws.
     */
    Handler mPURCHASEFinish=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            final JSONObject jsonObject=(JSONObject)msg.obj;
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    // The looper is quit at the end, so Looper.loop returns and the pool thread,
                    // which keeps its looper, is reused.
                    if (Looper.myLooper() == null) {
                        Looper.prepare();
                    }
                    HashMap map = new HashMap<>();
                    map.put("type", "purchase");
                    map.put("platform_type", "toutiao");
                    // Division binds before concatenation, so an amount of 650 becomes "6".
                    map.put("order_amount", "" + jsonObject.optInt("amount")/100);
                    // optString yields "" when order_id is absent, so the order id is never null
                    // here.
                    map.put("order_id", "" + jsonObject.optString("order_id"));
                    map.put("empower", "1");
                    CommonResultInfo backResultInfo = ApiClient.getInstance(mContext).advertData(map);
                    if (backResultInfo.code == 0) {
                        Log.d("dalvotor", "充值广告上报");
                    }
                    Looper.myLooper().quitSafely();
                    Looper.loop();
                }
            });

        }
    };
}
