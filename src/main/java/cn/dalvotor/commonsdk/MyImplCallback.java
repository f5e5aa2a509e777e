/*
 * Callback object that a channel implementation (CommonInterface) uses to report back into the
 * SDK. Login and pay results go through ResultNotify to the game's CommonSdkCallBack. Order
 * creation, pay-method lookup and token refresh go through ApiClient for the stored Activity.
 * Order notices are sent with OrderManager on a new worker thread each time. The channel id is
 * read from mImpl on every call rather than cached.
 */
package cn.dalvotor.commonsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.dalvotor.commonsdk.api.CommonInterface;
import cn.dalvotor.commonsdk.api.CommonSdkCallBack;
import cn.dalvotor.commonsdk.api.IPayNotifyBack;
import cn.dalvotor.commonsdk.api.ImplCallback;
import cn.dalvotor.commonsdk.entry.CommonSdkChargeInfo;
import cn.dalvotor.commonsdk.entry.ResultInfo;
import cn.dalvotor.commonsdk.httpdns.ApiClient;
import cn.dalvotor.commonsdk.module.advert.AdvertSdkObserverImpl;
import cn.dalvotor.commonsdk.module.pay.order.OrderManager;
import cn.dalvotor.commonsdk.module.user.ResultNotify;
import cn.dalvotor.commonsdk.util.Logger;

import com.evvanor.framework.plugin.msg.commonsdk.model.CommonBackLoginInfo;
import com.evvanor.game.base.callback.ApiCallback;

import java.util.HashMap;

import org.json.JSONObject;

public class MyImplCallback implements ImplCallback {
    Activity mActivity;
    CommonSdkCallBack mBack;
    CommonInterface mImpl;
    AdvertSdkObserverImpl mAdvertImpl;

    /**
     * The Activity passed here serves as the Context for every ApiClient and OrderManager call and
     * is handed to ResultNotify for login results.
     */
    public MyImplCallback(Activity activity,
                          CommonSdkCallBack commonSdkCallBack,
                          CommonInterface plamformImpl,
                          AdvertSdkObserverImpl advertImpl) {
        mActivity = activity;
        mImpl = plamformImpl;
        mBack = commonSdkCallBack;
        mAdvertImpl = advertImpl;
    }


    @Override
    public void onPayFinish(int result) {
        ResultNotify.showPayResult(mBack, result);
    }

    @Override
    public void onLoginFail(int resultCode) {
        ResultNotify.ShowLoginFail(mActivity, mBack, resultCode);
    }

    @Override
    public void onLoginSuccess(String uid, String userName,
                               JSONObject otherParameters, String expand, Handler handler) {
        Logger.d("实现类回调发送登录--");
        HashMap<String, String> maps = new HashMap<String, String>();
        ResultNotify.putUserLoginInfo(mActivity, uid, userName,
                mImpl.getChannelID(), otherParameters, maps);
        // The HashMap starts empty and is passed first to putUserLoginInfo and then to
        // userLoginVerify. expand picks the branch: null marks a normal login (isChangeUser false)
        // and "1" marks a user switch (true). Any other value, e.g. "0", leaves isChangeUser
        // untouched and runs no verification, so mBack is not passed on by this call.
        if (expand == null) {
            // isChangeUser is set on the shared singleton before verification starts, so it
            // already holds this login's value when userLoginVerify runs.
            CommonBackLoginInfo.getInstance().isChangeUser = false;
            ResultNotify.userLoginVerify(mActivity, mImpl.getChannelID(), maps,
                    handler, mBack, mImpl);
        } else if (expand.equals("1")) {
            CommonBackLoginInfo.getInstance().isChangeUser = true;
            ResultNotify.userLoginVerify(mActivity, mImpl.getChannelID(), maps,
                    handler, mBack, mImpl);
        }
    }

    @Override
    public ResultInfo getOrderId(JSONObject channelJsonObject,
                                 CommonSdkChargeInfo chargeInfo) {
        // Returns ApiClient's order-creation result directly on the calling thread, with the
        // channel's JSON passed along unchanged.
        return ApiClient.getInstance(mActivity).orderCreate(chargeInfo,
                channelJsonObject);
    }

    @Override
    public void noticeOrder(final JSONObject jsonObject) {
        // A null object returns at once without starting a thread.
        if (jsonObject == null) return;
        // Order notice runs off the calling thread. Looper.prepare lets code that needs a looper,
        // such as Handlers, run on this worker thread. The looper is quit once the order is sent,
        // so Looper.loop only runs what is already due and the thread ends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Logger.d("notice order to service...");
                Looper.prepare();
                OrderManager.sendOrder(mActivity, mImpl.getChannelID(),
                        jsonObject);
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();

    }


    @Override
    public void onInit(String channelName, HashMap<String, String> configMaps) {

    }


    @Override
    public ResultInfo getPayMethod(String url, HashMap<String, String> params) {
        return ApiClient.getInstance(mActivity).getPayMethod(params);

    }


    @Override
    public void refreshToken(HashMap<String, String> data) {
        ApiClient.getInstance(mActivity).refreshToken(data, new ApiCallback() {

            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailure(String msg, int code) {

            }
        });
    }


    @Override
    public void noticeOrder(final JSONObject jsonObject, final IPayNotifyBack back) {
        if (jsonObject == null) return;
        // Same worker-thread flow as the single-argument noticeOrder, but the value sendOrder
        // returns goes to back on that worker thread, not the main thread; a null back throws
        // there only after the order has been sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Logger.d("notice order to service...");
                Looper.prepare();
                back.getNotifyResult(OrderManager.sendOrder(mActivity, mImpl.getChannelID(),
                        jsonObject));
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
    }


}
