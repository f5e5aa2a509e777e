/*
 * Tracks one pending payment order and polls the server for its state until told to stop.
 * querySdkOrder builds the order JSON, saves it to SharedPreferences and starts a Timer that posts
 * it to advertHandler every 3 seconds; the handler runs ApiClient.orderState on a cached thread
 * pool, and a result with code 0 is reported to the advertising observers as SDK_PAY_FINISH.
 * saveOrderInfo must come first, cancelOrder stops polling, and backToGame stops it and sends one
 * immediate query rebuilt from the saved order.
 */
package cn.dalvotor.commonsdk.module.advert.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.dalvotor.commonsdk.entry.CommonSdkChargeInfo;
import cn.dalvotor.commonsdk.entry.ResultInfo;
import cn.dalvotor.commonsdk.httpdns.ApiClient;
import cn.dalvotor.commonsdk.module.advert.AdvertSdkObserverImpl;
import cn.dalvotor.commonsdk.module.advert.config.AdvertConfig;

import com.evvanor.game.sdk.util.futils.FLogger;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertOrderManager {
    /**
     * The singleton keeps the context from its first getInstance call; contexts passed later are
     * ignored.
     */
    private static AdvertOrderManager orderManager;
    //定义处理请求数据的类线程池
    private ExecutorService executorService;
    private Context mContext;
    //定义保存信息
    private CommonSdkChargeInfo mCommonSdkChargeInfo;
    private String chandID;
    private static Timer timer ;
    private static TimerTask task;

    private static final String  SAVE_ID = "dalvotor_adver_order";
    private static final String SAVE_ADVERT_ID = "advert";

    private AdvertOrderManager(Context context) {
        mContext = context;
        // A cached pool starts threads as needed, so overlapping queries run in parallel rather
        // than queueing.
        executorService = Executors.newCachedThreadPool();
    }

    public static AdvertOrderManager getInstance(Context context) {
        if (orderManager == null) {
            orderManager = new AdvertOrderManager(context);
        }
        return orderManager;
    }


    /**
     * Built with the no-argument constructor, so messages are handled on the looper of the thread
     * that first creates the singleton; the blocking request is moved to the pool.
     */
    private Handler advertHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            final JSONObject jsonObject = (JSONObject) msg.obj;
            if (jsonObject == null){
                return;
            }
            //处理网络请求数据
            if (msg.what == 1000) {
                //异步处理网络请求
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The looper is quit once the request is done, so Looper.loop() runs what
                        // is already posted and returns; a reused pool thread keeps its looper.
                        if (Looper.myLooper() == null) {
                            Looper.prepare();
                        }
                        ResultInfo resultInfo = ApiClient.getInstance(mContext).orderState(jsonObject);
                        // Only code 0 is reported; any other result or null leaves the timer
                        // running, so the order is asked for again on the next tick.
                        if (resultInfo != null && resultInfo.code ==0){
                            sendAdvertData(resultInfo.data);
                        }
                        Looper.myLooper().quitSafely();
                        Looper.loop();
                    }
                });
            }
        }

    };


    /**
     * Only records the order and channel, replacing any earlier ones; nothing is sent until
     * querySdkOrder.
     */
    public void saveOrderInfo(CommonSdkChargeInfo chargeInfo, String chandId) {
        mCommonSdkChargeInfo = chargeInfo;
        chandID = chandId;
    }


    public void querySdkOrder() {
        if (mCommonSdkChargeInfo == null || TextUtils.isEmpty(mCommonSdkChargeInfo.getOrderId())) {
            return;
        }
        // The amount is integer-divided by 100 before the threshold check: with a minimum of 6, an
        // amount of 699 gives 6 and is skipped, while 700 gives 7 and is polled.
        if (AdvertConfig.getMoneyMin(mContext,mCommonSdkChargeInfo.getAmount() /100 )){
            // 是否配置小以此金额
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", mCommonSdkChargeInfo.getOrderId());
            jsonObject.put("user_id", mCommonSdkChargeInfo.getUid());
            jsonObject.put("amount", mCommonSdkChargeInfo.getAmount());
            jsonObject.put("channel", chandID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FLogger.d("保存订单信息"+jsonObject.toString());
        // Saved before scheduling so backToGame can later rebuild the request from storage.
        saveAdvertOrder(jsonObject);
        // 定时调用 请求
        sendAdvertOrderHttpPlan(jsonObject);
    }

    private void sendAdvertData(final String data){
        if (TextUtils.isEmpty(data)){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            // The flag is added to the server data before it is handed to observers.
            jsonObject.put("is_success",true);
            FLogger.d("Dalvotor 查询订单数据："+jsonObject.toString());
            // When no META-INF config exists getInstance returns null, and the resulting exception
            // is caught below, so nothing is reported.
            AdvertSdkObserverImpl.getInstance(mContext).notifyAdvertReport(mContext,AdvertStatusEnum.SDK_PAY_FINISH,jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendAdvertOrderHttp(JSONObject object) {
        try {
            if (object == null){
                // With nothing saved, the empty string makes the JSONObject constructor throw,
                // which is caught and no message is sent.
                object = new JSONObject(getAdvertOrder());
            }
            // Adds the marker field "dalvotor_adver_order" with the value "advert" to the request
            // body.
            object.put(SAVE_ID,SAVE_ADVERT_ID);
            Message message = new Message();
            message.what = 1000;
            message.obj = object;
            advertHandler.sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    private void sendAdvertOrderHttpPlan(final JSONObject object) {
         // Each call creates a new timer into the static field; a timer that was already running
         // is cancelled first.
         cancelOrder();
         timer = new Timer();
         task =  new TimerTask() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = object;
                    if (object == null){
                        jsonObject = new JSONObject(getAdvertOrder());
                    }
                    jsonObject.put(SAVE_ID,SAVE_ADVERT_ID);
                    Message message = new Message();
                    message.what = 1000;
                    message.obj = jsonObject;
                    advertHandler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // First run after 3 seconds, then every 3 seconds until cancelOrder or backToGame; the
        // Timer thread only posts a message.
        timer.schedule(task, 3000,3000);

    }

    private void saveAdvertOrder(JSONObject jsonObject) {
        //创建SharedPrefereances并指定文件名
        SharedPreferences preferences = mContext.getSharedPreferences(SAVE_ID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        //存放数据
        editor.putString(SAVE_ADVERT_ID, jsonObject.toString());
        //完成提交
        editor.commit();
    }

    private String getAdvertOrder() {
        //获取SharedPreferences对象
        SharedPreferences sp = mContext.getSharedPreferences(SAVE_ID, Context.MODE_PRIVATE);
        //使用getString方法获得value，第二个参数是默认值
        return sp.getString(SAVE_ADVERT_ID, "");
    }

    /**
     * 支付完成取消请求
     */
    public void cancelOrder() {
        if (timer != null) {
            timer.cancel();
            // Clearing the field is what lets backToGame tell whether polling is active.
            timer = null;
        }
    }

    /***
     * 回到游戏调去接口
     * */
    public void backToGame() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            // Runs only if polling was active, replacing the next timed tick with one immediate
            // query built from the saved order.
            sendAdvertOrderHttp(null);
        }
    }

}
