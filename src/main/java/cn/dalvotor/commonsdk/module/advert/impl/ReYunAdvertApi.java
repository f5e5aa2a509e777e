/*
 * Sends init, account, order, payment, role and exit events to the Tracking SDK. Only registration
 * is also reported to the backend, through ApiClient.advertData on a thread pool. The class is a
 * singleton and, unlike the sibling classes, it keeps no context field. SDK_CREATE_ORDER saves the
 * charge info in mChargeInfo, and SDK_PAY_FINISH reads it, so an order must be created before
 * payment is reported. Account ids come from the CommonBackLoginInfo singleton rather than from
 * the event argument.
 */
package cn.dalvotor.commonsdk.module.advert.impl;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import cn.dalvotor.commonsdk.httpdns.ApiClient;
import cn.dalvotor.commonsdk.module.advert.AdvertSdkObserver;
import cn.dalvotor.commonsdk.util.Logger;
import cn.dalvotor.commonsdk.util.PhoneInfoUtil;

import com.evvanor.framework.plugin.msg.commonsdk.model.CommonBackLoginInfo;
import com.evvanor.framework.plugin.msg.commonsdk.model.CommonChargeInfo;
import com.evvanor.framework.plugin.msg.commonsdk.model.CommonResultInfo;
import com.reyun.tracking.common.ReYunConst;
import com.reyun.tracking.sdk.Tracking;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class ReYunAdvertApi implements AdvertSdkObserver {

    /**
     * The single shared instance, built on the first getInstance call with no locking.
     */
    private static ReYunAdvertApi advertImpl;
    private String TAG = "dalvotor";

    public static ReYunAdvertApi getInstance() {
        if (advertImpl == null) {
            advertImpl = new ReYunAdvertApi();
        }
        return advertImpl;
    }

    private ReYunAdvertApi() {
    }


    /**
     * Holds only the most recent order. It is null until SDK_CREATE_ORDER runs, so SDK_PAY_FINISH
     * before any order throws NullPointerException.
     */
    CommonChargeInfo mChargeInfo;

    @Override
    public void reportAdvertEvent(final Context mContext, AdvertStatusEnum mAdvertStatusEnum, Object mObject) {
        switch (mAdvertStatusEnum) {
            case SDK_INIT:
                Properties pro = new Properties();
                try {
                    // On IOException the properties stay empty and init runs with an empty key. A
                    // null stream throws NullPointerException, which this catch does not take.
                    pro.load(mContext.getClass().getResourceAsStream("/META-INF/dalvotorConfig.properties"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Prints every key and value of the config, the advert key included, to standard
                // output.
                Enumeration en = pro.propertyNames();
                //输出资源文件中的所有key和value
                while (en.hasMoreElements()) {
                    String key = (String) en.nextElement();
                    String value = pro.getProperty(key);
                    System.out.println(key + "=" + value);
                }
                // Only the first comma-separated part is used as the app key. A missing key reads
                // as an empty key.
                String dalvotor_advert_params = pro.getProperty("dalvotor_advert_params", "");
                // For example, "abc,def" becomes "abc", and "abc" is used as it is.
                if (dalvotor_advert_params.contains(",")) {
                    String[] split = dalvotor_advert_params.split(",");
                    dalvotor_advert_params = split[0];
                }
                //热云初始化
                Tracking.initWithKeyAndChannelId(mContext.getApplicationContext(), dalvotor_advert_params, "_default_");
                //设置是否打开debug:
                ReYunConst.DebugMode = false;
                break;
            case SDK_REGISTER:
                JSONObject userIdObj = new JSONObject();
                try {
                    userIdObj.put("userId", CommonBackLoginInfo.getInstance().userId + "_" + PhoneInfoUtil.getMetaData(mContext, "DALVOTOR_GAMEID"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                /*热云设置账号ID*/
                Tracking.setRegisterWithAccountID(CommonBackLoginInfo.getInstance().userId);
                Logger.d(TAG, "热云设置SDk注册");

                /*上报注册*/
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (Looper.myLooper() == null) {
                            Looper.prepare();
                        }
                        HashMap params = new HashMap();
                        params.put("type", "register");
                        params.put("platform_type", "ry");
                        params.put("empower", "1");
                        // Uses the final mContext parameter captured from this call.
                        CommonResultInfo commonResultInfo = ApiClient.getInstance(mContext).advertData(params);
                        if (commonResultInfo.code == 0) {
                            Log.d("dalvotor", "注册广告上报");
                        }
                        Looper.myLooper().quitSafely();
                        Looper.loop();// 进入loop中的循环，查看消息队列
                    }
                });
                break;
            case SDK_LOGIN:
                /*热云设置登录成功*/
                Tracking.setLoginSuccessBusiness(CommonBackLoginInfo.getInstance().userId);
                Logger.d(TAG, "热云设置SDk登录");
                break;
            case SDK_CREATE_ORDER:
                //Orderid：订单号
                //currencyType：货币类型
                // currencyAmount：货币金额，单位：元
                mChargeInfo = (CommonChargeInfo) mObject;
                // mObject must be a CommonChargeInfo. The amount is divided by 100 for the yuan
                // value the comment above asks for, so 600 becomes 6.
                Tracking.setOrder(mChargeInfo.getOrderId(), "CNY", mChargeInfo.getAmount() / 100);
                Logger.d(TAG, "热云设置充值数据");
                break;
            case SDK_PAY_FINISH:
                // Ignores mObject and reports the order saved at SDK_CREATE_ORDER, with a fixed
                // payment type of "phone".
                Tracking.setPayment(mChargeInfo.getOrderId(), "phone", "CNY", mChargeInfo.getAmount() / 100);
                Logger.d(TAG, "热云设置充值成功");
                break;

            case GAME_CREATE_ROLE:
                // Every role creation sends the same fixed event name, with no role data.
                Tracking.setEvent("event_1");
                Logger.d(TAG, "热云设置创角成功");
                break;

            case ON_DESTROY:
                Logger.d(TAG, "热云退出");
                Tracking.exitSdk();
                break;

        }
    }

    /**
     * A cached pool used only by the register report.
     */
    ExecutorService executorService = Executors.newCachedThreadPool();

}
