/*
 * Forwards app lifecycle and game events to the Gism SDK, and additionally reports payments to the
 * backend through ApiClient.advertData. APPLICATION_INIT parses the app id and app name from a
 * classpath properties file and takes the channel from ReadFromIdApi. It then initialises GismSDK
 * with the Application held by CommonSdkImpl. Later events map onto Gism launch, register, role,
 * level, exit and pay events. A payment also cancels the pending order and passes through the
 * mPURCHASEFinish Handler to a pool thread for the backend report.
 */
package cn.dalvotor.commonsdk.module.advert.impl;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.dalvotor.commonsdk.CommonSdkImpl;
import cn.dalvotor.commonsdk.httpdns.ApiClient;
import cn.dalvotor.commonsdk.httpdns.module.fromid.ReadFromIdApi;
import cn.dalvotor.commonsdk.module.advert.AdvertSdkObserver;
import cn.dalvotor.commonsdk.util.Logger;

import com.gism.sdk.GismConfig;
import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;
import com.evvanor.framework.plugin.msg.commonsdk.model.CommonExtendData;
import com.evvanor.framework.plugin.msg.commonsdk.model.CommonResultInfo;

import java.util.HashMap;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class UCAdverApi implements AdvertSdkObserver {


    private static UCAdverApi advertImpl;
    /**
     * Replaced on every call; the purchase task reads it later, so it uses the Context of the
     * latest event.
     */
    private Context mContext;
    private Application mApplication;
    private ExecutorService executorService = Executors.newCachedThreadPool();
    /**
     * Left at its previous value, null at first, when ReadFromIdApi returns an empty id.
     */
    public String appCh;
    public String appName;
    public String appId;

    private UCAdverApi() {
    }

    public static UCAdverApi getInstance() {
        if (advertImpl == null) {
            advertImpl = new UCAdverApi();
        }
        return advertImpl;
    }


    @Override
    public void reportAdvertEvent(Context context, AdvertStatusEnum advertStatusEnum, Object obj) {
        mContext = context;
        // Re-read on every call from the static field, so init uses whatever Application is set at
        // that moment.
        mApplication = CommonSdkImpl.mApplication;
        switch (advertStatusEnum) {
            case APPLICATION_INIT:          //配置appid appname appchannel
                /**
                 * 调试模式
                 */
                GismSDK.debug();

                String dalvotor_advert_params = null;
                Properties prop = new Properties();
                try {
                    prop.load(context.getClass().getResourceAsStream("/META-INF/dalvotorConfig.properties"));
                    dalvotor_advert_params = prop.getProperty("dalvotor_advert_params");
                    // Expects "appId,appName"; a missing property throws a NullPointerException
                    // that the catch below takes.
                    String[] strings = dalvotor_advert_params.split(",");
                    appId = strings[0];
                    appName = strings[1];

                    //UC渠道号
                    if (!(ReadFromIdApi.getRealFromId(mContext).isEmpty())) {
                        appCh = ReadFromIdApi.getRealFromId(mContext);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This check gates only the log lines; GismSDK.init below runs regardless, even
                // with null values after a failed parse.
                if (!TextUtils.isEmpty(dalvotor_advert_params) && !dalvotor_advert_params.equals("null")) {
                    Log.d("TeaLog", "Dalvotor UC参数：" + "appID：" + appId + " appNmae:" + appName + " appCh:" + appCh);
                    Logger.d("application的值为：" + mApplication);
                }

                GismSDK.init(GismConfig.newBuilder(mApplication)
                        .appID(appId)
                        .appName(appName)
                        .appChannel(appCh)
                        .build());
                Logger.d("uc广告初始化");
                break;


            case SDK_INIT:
                /**
                 * 初始化应用
                 *
                 * 调用uc初始化
                 */
                GismSDK.onLaunchApp();
                break;

            case SDK_LOGIN:
                /**
                 * 用户注册事件
                 */
                GismSDK.onEvent(GismEventBuilder.onRegisterEvent().isRegisterSuccess(true).registerType("mobile").build());
                // The register event is sent on every SDK_LOGIN, always marked successful with the
                // type "mobile".
                break;
            case GAME_CREATE_ROLE:
                /**
                 * 完成新角色事件
                 */

                GismSDK.onEvent(GismEventBuilder.onRoleEVent().build());
                break;
            case GAME_UPDATE_LEVEL:
                /**
                 * 更新等级事件
                 */
                CommonExtendData extendData = (CommonExtendData) obj;
                // A role level that is not a decimal integer makes parseInt throw
                // NumberFormatException, which is not caught here and reaches the caller.
                GismSDK.onEvent(GismEventBuilder.onUpgradeEvent().level(Integer.parseInt(extendData.getRoleLevel())).build());
                break;
            case ON_DESTROY:
                /**
                 * 关闭app应用事件
                 */
                GismSDK.onExitApp();
                break;
            case SDK_PAY_FINISH:
                final JSONObject jsonObject = (JSONObject) obj;
                /**
                 * 支付事件
                 */
                GismSDK.onEvent(GismEventBuilder.onPayEvent().isPaySuccess(true).payAmount(Float.parseFloat(""+jsonObject.optInt("amount")  / 100)).build());

                // The order is cancelled before the backend report is queued.
                AdvertOrderManager.getInstance(context).cancelOrder();
                Message message = new Message();
                message.obj = jsonObject;
                // handleMessage runs later on the looper the Handler is bound to, not inline here.
                mPURCHASEFinish.sendMessage(message);
                break;
            default:
                break;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the singleton,
     * which therefore needs a Looper when getInstance first runs.
     */
    Handler mPURCHASEFinish = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final JSONObject jsonObject = (JSONObject) msg.obj;
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    // The looper is quit after the report, so Looper.loop returns and the pool
                    // thread, which keeps its looper, is reused.
                    if (Looper.myLooper() == null) {
                        Looper.prepare();
                    }
                    HashMap map = new HashMap<>();
                    map.put("type", "purchase");
                    map.put("platform_type", "uc");
                    // Concatenation happens after the division, so an amount of 650 is sent as "6"
                    // and a missing amount as "0".
                    map.put("order_amount", "" + jsonObject.optInt("amount") / 100);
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
