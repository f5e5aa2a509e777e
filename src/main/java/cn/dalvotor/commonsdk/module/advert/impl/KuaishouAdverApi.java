/*
 * Sends lifecycle, payment, registration and game-role events to the TurboAgent SDK, and reports
 * registration and purchase to the backend through ApiClient.advertData. The class is a singleton.
 * APPLICATION_INIT parses the bundled config into fields, and SDK_INIT reads those fields to build
 * a TurboConfig. APPLICATION_INIT must therefore run first or init is skipped, though onAppActive
 * is still called. SDK_PAY_FINISH calls onPay, cancels the order and passes the order JSON through
 * a Handler to a pool task. Role events read their data from a CommonExtendData argument.
 */
package cn.dalvotor.commonsdk.module.advert.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.dalvotor.commonsdk.httpdns.ApiClient;
import cn.dalvotor.commonsdk.module.advert.AdvertSdkObserver;

import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.evvanor.framework.plugin.msg.commonsdk.model.CommonExtendData;
import com.evvanor.framework.plugin.msg.commonsdk.model.CommonResultInfo;

import java.util.HashMap;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class KuaishouAdverApi implements AdvertSdkObserver {
    /**
     * The single shared instance, built on the first getInstance call with no locking.
     */
    private static KuaishouAdverApi adverapiImpl;
    private String TAG = "KuaiShouAction";

    private KuaishouAdverApi() {
    }

    public static KuaishouAdverApi getInstance() {
        if (adverapiImpl == null) {
            adverapiImpl = new KuaishouAdverApi();
        }
        return adverapiImpl;
    }


    /**
     * These fields carry the config from APPLICATION_INIT to SDK_INIT. They are null until
     * APPLICATION_INIT succeeds.
     */
    String sdkParams;
    String appId;
    String appNmae;
    String[] params;
    /**
     * Overwritten on every call. The purchase pool task reads whichever value is stored at run
     * time.
     */
    private Context mContext;

    @Override
    public void reportAdvertEvent(Context mContext, AdvertStatusEnum mAdvertStatusEnum, Object mObject) {
        this.mContext = mContext;

        switch (mAdvertStatusEnum) {
            case APPLICATION_INIT:
                Properties pro = new Properties();
                try {
                    // A missing resource gives a null stream. load then throws, and the catch
                    // below takes the exception.
                    pro.load(mContext.getClass().getResourceAsStream("/META-INF/dalvotorConfig.properties"));
                    sdkParams = pro.getProperty("dalvotor_advert_params");
                    // The config value is "appId,appName". A missing key or a value with no comma
                    // throws unchecked exceptions that the catch below takes.
                    params = sdkParams.split(",");
                    appId = params[0];
                    appNmae = params[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case SDK_INIT:
                // Skips init when the config is missing or is the literal "null".
                if (!TextUtils.isEmpty(sdkParams) && !sdkParams.equals("null")) {
                    Log.d("TeaLog", "Dalvotor 快手参数： AppId:" + appId + " AppName:" + appNmae);
                    TurboConfig config = TurboConfig.TurboConfigBuilder
                            .create(mContext)
                            .setAppId(appId)
                            .setAppName(appNmae)
                            .setEnableDebug(true)
                            .build();
                    TurboAgent.init(config);
                }
                // Called even when init was skipped above.
                TurboAgent.onAppActive();
                break;

            case SDK_LOGIN:
                break;

            case SDK_CREATE_ORDER:
                break;

            case SDK_PAY_FINISH:
                // mObject must be a JSONObject holding the order, with "amount" and "order_id".
                JSONObject order = (JSONObject) mObject;
                // The amount is in cents and is reported in yuan. A missing amount defaults to 100,
                // which reports 1.
                TurboAgent.onPay(order.optInt("amount", 100) / 100.0);
                /*充值成功，取消订单*/
                AdvertOrderManager.getInstance(mContext).cancelOrder();
                //充值成功之后上报充值成功
                Message msg = new Message();
                msg.obj = order;
                // The no-argument Handler runs handleMessage on the looper of the thread that
                // built this singleton.
                mPURCHASEFinish.sendMessage(msg);
                break;

            case SDK_REGISTER:
                /*上报事件*/
                TurboAgent.onRegister();

                /*上报注册*/
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (Looper.myLooper() == null) {
                            Looper.prepare();
                        }
                        // This local map shadows the params field that holds the split config.
                        HashMap params = new HashMap();
                        params.put("type", "register");
                        params.put("platform_type", "kuaishou");
                        params.put("empower", "1");
                        // Reads the context field through the outer instance when the task runs,
                        // not when it is queued.
                        CommonResultInfo commonResultInfo = ApiClient.getInstance(KuaishouAdverApi.this.mContext).advertData(params);
                        if (commonResultInfo.code == 0) {
                            Log.d("dalvotor", "广告注册上报");
                        }
                        Looper.myLooper().quitSafely();
                        Looper.loop();// 进入loop中的循环，查看消息队列
                    }
                });
                break;

            case GAME_CREATE_ROLE:
                // mObject must be a CommonExtendData for this event and for GAME_UPDATE_LEVEL.
                CommonExtendData mCommonExtendData = (CommonExtendData) mObject;
                String roleName = mCommonExtendData.getRoleName();
                TurboAgent.onGameCreateRole(roleName);
                break;

            case GAME_UPDATE_LEVEL:
                CommonExtendData mLevelExtendData = (CommonExtendData) mObject;
                String roleLevel = mLevelExtendData.getRoleLevel();
                // A role level that is null or not numeric throws NumberFormatException, which is
                // not caught here.
                TurboAgent.onGameUpgradeRole(Integer.parseInt(roleLevel));
                break;

            case ON_RESUME:
                // ON_RESUME and ON_PAUSE map one to one onto TurboAgent page events.
                TurboAgent.onPageResume();
                break;

            case ON_PAUSE:
                TurboAgent.onPagePause();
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
                    if (Looper.myLooper() == null) {
                        Looper.prepare();
                    }
                    HashMap params = new HashMap();
                    params.put("type", "purchase");
                    // The purchase report is tagged "tt", while the register report above uses
                    // "kuaishou".
                    params.put("platform_type", "tt");
                    // Integer division in cents. For example, 1999 sends "19", whereas onPay above
                    // received 19.99. A missing amount gives 0 here, though onPay used a default
                    // of 100.
                    params.put("order_amount", "" + jsonObjectRecharge_paymoney.optInt("amount") / 100);
                    params.put("order_id", "" + jsonObjectRecharge_paymoney.optString("order_id"));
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
}
