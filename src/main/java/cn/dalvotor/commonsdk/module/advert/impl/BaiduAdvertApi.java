/*
 * Sends app lifecycle, registration and payment events to the BaiduAction SDK, and reports
 * registration and purchase to the backend through ApiClient.advertData. The class is a singleton.
 * reportAdvertEvent saves the latest context and then switches on the event. APPLICATION_INIT
 * reads the set id and secret key from a bundled properties file and initializes BaiduAction.
 * SDK_PAY_FINISH logs a purchase, cancels the pending order and passes the recharge JSON to a
 * Handler, which posts the backend report to a thread pool. SDK_REGISTER posts its report to the
 * pool directly. ON_RESUME fills mrequestPermissions, which ON_REQUEST_PERMISSIONS later hands to
 * BaiduAction.
 */
package cn.dalvotor.commonsdk.module.advert.impl;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.dalvotor.commonsdk.CommonSdkMangerImpl;
import cn.dalvotor.commonsdk.httpdns.ApiClient;
import cn.dalvotor.commonsdk.module.advert.AdvertSdkObserver;
import cn.dalvotor.commonsdk.util.Logger;
import cn.dalvotor.commonsdk.util.PermissionUtil;

import com.baidu.mobads.action.BaiduAction;
import com.evvanor.framework.plugin.msg.commonsdk.model.CommonResultInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduAdvertApi implements AdvertSdkObserver {

    /**
     * The single shared instance, created by getInstance on its first call.
     */
    private static BaiduAdvertApi advertApi;
    /**
     * Overwritten on every reportAdvertEvent call and read later by the pool tasks, so a pending
     * report uses whichever context was stored last.
     */
    private Context mContext;

    /**
     * Both values are set by APPLICATION_INIT. set_id must parse as a long when BaiduAction.init
     * is called.
     */
    String app_secret_key;
    String set_id;

    private BaiduAdvertApi() {
    }


    /**
     * Creates the instance on first use, with no locking. Later calls return the same object.
     */
    public static BaiduAdvertApi getInstance() {
        if (advertApi == null) {
            advertApi = new BaiduAdvertApi();
        }
        return advertApi;
    }


    @Override
    public void reportAdvertEvent(Context mContext, final AdvertStatusEnum mAdvertStatusEnum, final Object mObject) {
        this.mContext = mContext;
        switch (mAdvertStatusEnum) {
            case SDK_INIT:
                break;
            case APPLICATION_INIT:
                // The config value is "setId,secretKey". A value with no comma throws
                // ArrayIndexOutOfBoundsException, and a missing key throws NullPointerException at
                // split. The catch below takes both.
                Properties pro = new Properties();
                // Declared outside the try so the check below can see it. It stays null when the
                // resource or the key is missing, and in that case init is skipped.
                String baidu_advert_params = null;
                try {
                    // The leading slash resolves the path from the classpath root through the
                    // context class's loader. A null stream makes load throw, and the catch takes
                    // it.
                    pro.load(mContext.getClass().getResourceAsStream("/META-INF/dalvotorConfig.properties"));
                    baidu_advert_params = pro.getProperty("dalvotor_advert_params");
                    String[] split = baidu_advert_params.split(",");
                    set_id = split[0];
                    app_secret_key = split[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Long.parseLong sits outside the try, so a set id that is not numeric throws
                // NumberFormatException to the caller.
                if (!TextUtils.isEmpty(baidu_advert_params) && !baidu_advert_params.equals("null")) {
                    Log.d("TeaLog", "Dalvotor 百度参数： USER_ACTION_SET_ID:" + set_id);
                    BaiduAction.setPrintLog(true);
                    //初始化baiduAction
                    BaiduAction.init(mContext, Long.parseLong(set_id), app_secret_key);
                    //设置激活间隔期为7天
                    BaiduAction.setActivateInterval(mContext, 7);
                    //设置隐私授权状态，1代表同意使用所有接口，0代表不同意使用所有接口
                    BaiduAction.setPrivacyStatus(1);
                }
                break;
            case SDK_CREATE_ORDER:
                break;
            case SDK_PAY_FINISH:
                // mObject must be a JSONObject. A missing "amount" gives 0, and the amount is
                // passed to BaiduAction unscaled.
                JSONObject rechargeParam = (JSONObject) mObject;
                JSONObject conversionValue = new JSONObject();
                try {
                    conversionValue.put("purchase_money", rechargeParam.optInt("amount"));
                    /*上报事件*/
                    BaiduAction.logAction("PURCHASE", conversionValue);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //充值成功，取消订单
                AdvertOrderManager.getInstance(mContext).cancelOrder();

                //上报充值成功
                Message msg = new Message();
                // The same recharge JSON travels to mPURCHASEFinish, which reads amount and
                // order_id from it.
                msg.obj = rechargeParam;

                // The no-argument Handler binds to the looper of the thread that built this
                // singleton, so handleMessage runs there and then hands the network call to the
                // pool.
                mPURCHASEFinish.sendMessage(msg);

                break;
            case SDK_REGISTER:
                /*上报注册事件*/
                BaiduAction.logAction("REGISTER");

                /*上报注册*/
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Looper.prepare is needed if code inside advertData posts to a Handler on
                        // this thread. The looper is quit after the report, so Looper.loop()
                        // returns and the pool thread, which keeps its looper, is reused.
                        if (Looper.myLooper() == null) {
                            Looper.prepare();
                        }
                        // Register reports carry no user or order fields, only the event type, the
                        // platform tag and empower "1".
                        HashMap params = new HashMap();
                        params.put("type", "register");
                        params.put("platform_type", "baidu");
                        params.put("empower", "1");
                        CommonResultInfo commonResultInfo = ApiClient.getInstance(BaiduAdvertApi.this.mContext).advertData(params);
                        // Only code 0 is logged. Other results are dropped without a retry.
                        if (commonResultInfo.code == 0) {
                            Log.d("dalvotor", "广告注册上报");
                        }
                        Looper.myLooper().quitSafely();
                        Looper.loop();// 进入loop中的循环，查看消息队列
                    }
                });
                break;
            case ON_RESUME:
                this.mContext = mContext;
                // Uses the context stored just above. checkAndRequestPermission casts it to
                // Activity.
                checkAndRequestPermission();
                break;
            case ON_REQUEST_PERMISSIONS:
                CommonSdkMangerImpl mInstance = CommonSdkMangerImpl.getInstance();
                Logger.d("instance.getRequestCode()=" + mInstance.getRequestCode() + " getMgrantResults =" + mInstance.getMgrantResults());
                // mrequestPermissions is still null if no earlier ON_RESUME found READ_PHONE_STATE
                // missing without a rationale.
                BaiduAction.onRequestPermissionsResult(mInstance.getRequestCode(), mrequestPermissions, mInstance.getMgrantResults());
                break;
        }
    }

    /**
     * Set only by checkAndRequestPermission and never cleared, so it keeps the last array even
     * after the permission is later granted.
     */
    String[] mrequestPermissions;

    /**
     * Checks only READ_PHONE_STATE. It records the array for the permission callback and does not
     * ask the system for the permission itself.
     */
    private void checkAndRequestPermission() {
        String phoneinfopermission = Manifest.permission.READ_PHONE_STATE;
        List requestPermissionList = new ArrayList();
        if (!PermissionUtil.checkPermission(mContext, phoneinfopermission)) {
            requestPermissionList.add(phoneinfopermission);
        }
        if (requestPermissionList.size() > 0) {
            // The array is filled only when no rationale needs showing. A ClassCastException
            // follows if mContext is not an Activity.
            if (!PermissionUtil.shouldShowRequestPermissionRationaleCompat((Activity) mContext, phoneinfopermission)) {
                mrequestPermissions = new String[requestPermissionList.size()];
                requestPermissionList.toArray(mrequestPermissions);
            }
        }
    }

    /**
     * A cached pool that starts threads as needed and reuses idle ones. Register and purchase
     * reports share it.
     */
    ExecutorService executorService = Executors.newCachedThreadPool();
    Handler mPURCHASEFinish = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A missing amount becomes 0 and a missing order_id becomes an empty string through
            // optInt and optString.
            final JSONObject jsonObjectRecharge_paymoney = (JSONObject) msg.obj;
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    if (Looper.myLooper() == null) {
                        Looper.prepare();
                    }
                    HashMap params = new HashMap();
                    params.put("type", "purchase");
                    params.put("platform_type", "baidu");
                    // Sent as the raw amount. KuaishouAdverApi divides by 100 before sending.
                    params.put("order_amount", "" + jsonObjectRecharge_paymoney.optInt("amount"));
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
