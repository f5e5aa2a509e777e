package cn.dalvotor.commonsdk.module.advert.impl;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.dalvotor.commonsdk.httpdns.ApiClient;
import cn.dalvotor.commonsdk.module.advert.AdvertSdkObserver;
import cn.dalvotor.commonsdk.util.Logger;

import com.evvanor.framework.plugin.msg.commonsdk.model.CommonBackLoginInfo;
import com.evvanor.framework.plugin.msg.commonsdk.model.CommonExtendData;
import com.evvanor.framework.plugin.msg.commonsdk.model.CommonResultInfo;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import java.util.HashMap;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Singleton observer that forwards advert events to TalkingData and also reports register and
 * purchase to the backend through ApiClient.
 */
public class TalkingDataAdvertApi implements AdvertSdkObserver {

    private static TalkingDataAdvertApi advertImpl;
    String mUserId;

    private TalkingDataAdvertApi() {
    }

    /**
     * Lazily creates the single instance; there is no locking, so two threads calling this
     * together could each build one.
     */
    public static TalkingDataAdvertApi getInstance() {
        if (advertImpl == null) {
            advertImpl = new TalkingDataAdvertApi();
        }
        return advertImpl;
    }

    /**
     * Backend reports run here so the network call stays off the caller's thread.
     */
    ExecutorService executorService = Executors.newCachedThreadPool();

    @Override
    public void reportAdvertEvent(final Context context, AdvertStatusEnum advertStatusEnum,
                                  Object obj) {

        switch (advertStatusEnum) {
            case SDK_INIT:
                Logger.d("TD广告初始化");
                try {
                    Properties prop = new Properties();
                    prop.load(context.getClass().getResourceAsStream("/META-INF/dalvotorConfig.properties"));
                    String dalvotor_advert_params = prop.getProperty("dalvotor_advert_params");
                    // Expects "appid,channel"; if the property is missing, split throws a
                    // NullPointerException, and with one part split[1] throws; the catch below
                    // takes both, and init is skipped.
                    String[] split = dalvotor_advert_params.split(",");

                    String advertAppid = split[0];
                    String advertChannelId = split[1];
                    // The empty and "null" checks run only after split, so they guard only the
                    // init call; a failed parse never reaches them.
                    if (!TextUtils.isEmpty(dalvotor_advert_params) && !dalvotor_advert_params.equals("null")) {
                        Log.d("dalvotor", "Dalvotor TD参数： advertAppid:" + advertAppid + " advertChannelId:" + advertChannelId);
                        TalkingDataAppCpa.init(context, advertAppid, advertChannelId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case SDK_REGISTER:
                TalkingDataAppCpa.onRegister(CommonBackLoginInfo.getInstance().userId);

                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Looper.prepare lets ApiClient code that needs a Looper run on this pool
                        // thread; the looper is quit after the report, so Looper.loop returns and
                        // the thread, which keeps its looper, goes back to the pool.
                        if (Looper.myLooper() == null) {
                            Looper.prepare();
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put("type", "register");
                        map.put("platform_type", "td");
                        map.put("empower", "1");
                        CommonResultInfo backResultInfo = ApiClient
                                .getInstance(context).advertData(map);
                        // Only code 0 is logged; a failed request comes back with code -1.
                        if (backResultInfo.code == 0) {
                            Log.d("dalvotor", "注册广告上报");
                        }
                        Looper.myLooper().quitSafely();
                        Looper.loop();
                    }
                });
                break;
            case SDK_LOGIN:
                TalkingDataAppCpa.onLogin(CommonBackLoginInfo.getInstance().userId);
                mUserId = CommonBackLoginInfo.getInstance().userId;
                break;
            case SDK_PAY_FINISH:
                final JSONObject jsonObject = (JSONObject) obj;
                // The amount defaults to 100 when absent and is passed as is, with no division.
                // The pay event uses mUserId, the user of the last login.
                TalkingDataAppCpa.onPay(mUserId, "" + jsonObject.opt("order_id"), jsonObject.optInt("amount",
                    100), "CNY", "mi");

                Logger.d("TD广告上报充值成功");
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (Looper.myLooper() == null) {
                            Looper.prepare();
                        }
                        HashMap map = new HashMap<>();
                        map.put("user_id",""+jsonObject.opt("user_id"));
                        map.put("type", "purchase");
                        map.put("platform_type", "td");
                        map.put("order_amount", "" + jsonObject.optInt("amount", 100));
                        map.put("order_id", "" + jsonObject.opt("order_id"));
                        map.put("empower", "1");
                        CommonResultInfo backResultInfo = ApiClient.getInstance(context).advertData(map);
                        if (backResultInfo.code == 0) {
                            Log.d("dalvotor", "充值广告上报");
                        }
                        Looper.myLooper().quitSafely();
                        Looper.loop();
                    }
                });
                break;
            case GAME_CREATE_ROLE:
                // The caller must pass a CommonExtendData for this event, or the cast fails.
                CommonExtendData extendData = (CommonExtendData) obj;
                TalkingDataAppCpa.onCreateRole(extendData.getRoleId());
                Logger.d("TD广告上报创角");
                break;

            default:
                break;
        }
    }
}
