/*
 * Network request layer. Each method wraps its arguments in a PluginTransportData tagged with a
 * numeric request code. It passes that to the inherited doApiRequest, optionally with an
 * ApiCallback, or to doApiRequestForResult, whose returned object is cast to the expected type.
 * Methods of the second kind return synchronously, and depending on the method they turn a null
 * result into a default CommonResultInfo, return null, or pass it through. Role reporting methods
 * send nothing until the CommonBackLoginInfo singleton holds a non-empty user id. Framework
 * results are copied into this package's ResultInfo before they reach callers.
 */
package cn.dalvotor.commonsdk.httpdns;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.dalvotor.commonsdk.CommonInternal;
import cn.dalvotor.commonsdk.entry.CommonSdkChargeInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkExtendData;
import cn.dalvotor.commonsdk.entry.ResultInfo;

import com.evvanor.framework.plugin.msg.commonsdk.model.CommonBackLoginInfo;
import com.evvanor.framework.plugin.msg.commonsdk.model.CommonExtendData;
import com.evvanor.framework.plugin.msg.commonsdk.model.CommonResultInfo;
import com.evvanor.framework.plugin.msg.model.BaseGameConfigInfo;
import com.evvanor.game.base.callback.ApiCallback;
import com.evvanor.game.base.model.PluginTransportData;
import com.evvanor.game.sdk.util.futils.FLogger;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * <p>后台请求，只做网络交互</p>
 *
 */
public class ApiClient extends CommonInternal
{
    /**
     * Shared instance created by the first getInstance call. The constructor is public, so
     * separately created instances can also exist.
     */
    private static ApiClient appClient;
    private Context mContext;

    public ApiClient(Context context)
    {
        mContext = context;
    }

    /**
     * Keeps the Context from the first call; later arguments are ignored.
     */
    public static ApiClient getInstance(Context context)
    {
        if(appClient == null)
        {
            appClient = new ApiClient(context);
        }
        return appClient;
    }


    public void sendErrorLog(String errLog)
    {
    }

    public void applicationOnCreate(Application application)
    {
        // No callback is passed, so the caller learns nothing of the outcome.
        doApiRequest(8009, new PluginTransportData.Builder().setRequestCode(8009)
                .build());
    }

    //广告
    public CommonResultInfo advertData(HashMap<String, String> advertData)
    {
        // Blocking call; the cast assumes request 8005 returns a CommonResultInfo. A failed request
        // is answered as a failed result (code -1).
        CommonResultInfo resultInfo = (CommonResultInfo) doApiRequestForResult(8005, new PluginTransportData.Builder().setRequestCode(8005)
                .setMap_data(advertData).build());
        return resultInfo == null ? new CommonResultInfo() : resultInfo;
    }

    //激活
    public void sdkActive(ApiCallback callback)
    {
        // Passes only the request code and the callback; no transport data is built.
        doApiRequest(8006, callback);
    }

    public void sdkConfigParams(BaseGameConfigInfo info, ApiCallback callback)
    {
        // Sends the whole config object as model data; the callback receives the reply.
        doApiRequest(9002, new PluginTransportData.Builder().setRequestCode(9002)
                .setModel_data(info).build(), callback);
    }

    public void downTime(ApiCallback callback)
    {
        // The request carries no payload beyond its code; the reply goes to the callback.
        doApiRequest(8001, new PluginTransportData.Builder().setRequestCode(8001)
                .build(), callback);
    }

    public void sdkInit(ApiCallback callback)
    {
        // Same payload-free form as downTime.
        doApiRequest(8015, new PluginTransportData.Builder().setRequestCode(8015)
                .build(), callback);
    }

    //获取游戏公告访问网址
    public void getgameurl(HashMap<String, String> params, ApiCallback callback)
    {
        doApiRequest(8004, new PluginTransportData.Builder().setRequestCode(8004)
                .setMap_data(params).build(), callback);
    }


    //刷新令牌
    public void refreshToken(HashMap<String, String> params, ApiCallback callback)
    {
        FLogger.d("refreshToken");
        doApiRequest(8003, new PluginTransportData.Builder().setRequestCode(8003)
                .setMap_data(params).build(), callback);
    }

    /**
     * 传递平台用户登录信息
     */
    public void requestTransportPlatformUserLoginInfo(CommonBackLoginInfo commonBackLoginInfo)
    {
        // Sent without a callback, so the caller cannot tell whether the login info was delivered.
        doApiRequest(9001, new PluginTransportData.Builder()
                .setRequestCode(9001).setModel_data(commonBackLoginInfo).build());
    }

    /**
     * 用户登陆验证
     */
    public void userLoginVerify(HashMap<String, String> params, ApiCallback callback)
    {
        doApiRequest(8002, new PluginTransportData.Builder().setRequestCode(8002)
                .setMap_data(params).build(), callback);
    }

    /**
     * 网游登出注销
     */
    public void httpAddictionLoginOut(HashMap<String, String> map, ApiCallback callback)
    {
        doApiRequest(8020, new PluginTransportData.Builder().setRequestCode(8020)
                .setMap_data(map).build(), callback);
    }


    /**
     * 用户行为登陆统计上报
     */
    public void userLoginDotLog()
    {
        // No payload and no callback, so the caller gets no result.
        doApiRequest(8007, new PluginTransportData.Builder().setRequestCode(8007)
                .build());
    }

    /**
     * 三星获取用户id
     */
    public void samsungGetUserId(HashMap<String, String> map, ApiCallback callback)
    {
        FLogger.d("samsungGetUserId");

        doApiRequest(8008, new PluginTransportData.Builder().setRequestCode(8008)
                .setMap_data(map).build(), callback);
    }

    public void roleLogin(CommonExtendData data)
    {
        // Requires a non-empty userId on the shared login info; before login, the call is silently
        // dropped.
        if(!TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId))
        {
            FLogger.d("role_login" + data.getRoleId());
            // Accepts the framework CommonExtendData, so a CommonSdkExtendData also fits here.
            doApiRequest(8009, new PluginTransportData.Builder().setRequestCode(8009)
                    .setModel_data(data).build());
        }
    }

    public void roleCreate(CommonSdkExtendData data, ApiCallback callback)
    {
        // When no user is logged in, nothing is sent and the callback is never invoked, so callers
        // must not wait on it.
        if(!TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId))
        {
            FLogger.d("role_create");
            doApiRequest(8010, new PluginTransportData.Builder().setRequestCode(8010)
                    .setModel_data(data).build(), callback);
        }
    }

    public void roleLevelUpdate(CommonSdkExtendData data)
    {
        // Same login gate as roleLogin; there is no callback, so failures go unreported.
        if(!TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId))
        {
            FLogger.d("role_level_update");
            doApiRequest(8011, new PluginTransportData.Builder().setRequestCode(8011)
                    .setModel_data(data).build());
        }
    }

    //退出角色
    public void roleExit(CommonSdkExtendData data)
    {
        // Same login gate; the exit is sent without a callback.
        if(!TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId))
        {
            FLogger.d("role_exit");
            doApiRequest(8021, new PluginTransportData.Builder().setRequestCode(8021)
                    .setModel_data(data).build());
        }
    }

    //获取支付方式
    public ResultInfo getPayMethod(HashMap<String, String> params)
    {
        // Blocking request; its result is cast to CommonResultInfo before it is copied.
        CommonResultInfo resultInfo = (CommonResultInfo) doApiRequestForResult(8013, new PluginTransportData.Builder().setRequestCode(8013)
                .setMap_data(params).build());
        // A failed request is answered as a failed result (code -1).
        if(resultInfo == null) resultInfo = new CommonResultInfo();
        // Copies the field values across so callers get the cn.dalvotor ResultInfo type instead of
        // the framework type.
        ResultInfo info = new ResultInfo();
        // The four fields are copied one by one, so a field added to ResultInfo would stay at its
        // default unless it is copied here too.
        info.msg = resultInfo.msg;
        info.code = resultInfo.code;
        info.data = resultInfo.data;
        info.time = resultInfo.time;

        return info;
    }

    //预订单发送
    public ResultInfo orderCreate(CommonSdkChargeInfo chargeInfo, JSONObject jsonObject)
    {
        String json;
        // A null object sends an empty string; an empty JSONObject gives the text {} and is sent
        // as such.
        if((jsonObject == null || TextUtils.isEmpty(jsonObject.toString())))
        {
            json = "";
        } else
        {
            json = jsonObject.toString();
        }
        CommonResultInfo resultInfo = (CommonResultInfo) doApiRequestForResult(8016, new PluginTransportData.Builder().setRequestCode(8016)
                .setModel_data(chargeInfo)
                .setJson_data(json)
                .build());
        // A failed request gives no result; null tells the charge that no order was made.
        if(resultInfo == null) return null;
        ResultInfo info = new ResultInfo();
        info.msg = resultInfo.msg;
        info.code = resultInfo.code;
        info.data = resultInfo.data;
        info.time = resultInfo.time;
        return info;
    }

    public ResultInfo orderState(JSONObject jsonObject)
    {
        String json;
        // Same JSON handling as orderCreate, but only the JSON text is sent, with no charge model.
        if((jsonObject == null || TextUtils.isEmpty(jsonObject.toString())))
        {
            json = "";
        } else
        {
            json = jsonObject.toString();
        }
        CommonResultInfo resultInfo = (CommonResultInfo) doApiRequestForResult(8018, new PluginTransportData.Builder().setRequestCode(8018)
                .setJson_data(json)
                .build());
        // Here a null result becomes a default CommonResultInfo rather than null, so callers
        // always get an object.
        if(resultInfo == null) resultInfo = new CommonResultInfo();
        ResultInfo info = new ResultInfo();
        info.msg = resultInfo.msg;
        info.code = resultInfo.code;
        info.data = resultInfo.data;
        info.time = resultInfo.time;
        return info;
    }

    public ResultInfo orderNotice(HashMap<String, String> params)
    {
        // Parameters travel as map data, and the result is copied like the other order calls.
        CommonResultInfo resultInfo = (CommonResultInfo) doApiRequestForResult(8012, new PluginTransportData.Builder().setRequestCode(8012)
                .setMap_data(params)
                .build());
        // A null result becomes a default object, so this method never returns null.
        if(resultInfo == null) resultInfo = new CommonResultInfo();

        ResultInfo info = new ResultInfo();
        info.msg = resultInfo.msg;
        info.code = resultInfo.code;
        info.data = resultInfo.data;
        info.time = resultInfo.time;
        return info;
    }

    public String H5orderCreateUrl(CommonSdkChargeInfo chargeInfo, JSONObject jsonObject)
    {
        String json;
        if((jsonObject == null || TextUtils.isEmpty(jsonObject.toString())))
        {
            json = "";
        } else
        {
            json = jsonObject.toString();
        }
        // The blocking result is cast straight to String with no substitute, so a null result
        // reaches the caller.
        return (String) doApiRequestForResult(8019, new PluginTransportData.Builder().setRequestCode(8019)
                .setModel_data(chargeInfo)
                .setJson_data(json)
                .build());
    }


    //第三方实名认证调用接口
    public void realNameApply(HashMap<String, String> params, ApiCallback callback)
    {
        // Parameters are forwarded unchanged; the callback gets the reply.
        doApiRequest(8014, new PluginTransportData.Builder().setRequestCode(8014)
                .setMap_data(params).build(), callback);
    }

}
