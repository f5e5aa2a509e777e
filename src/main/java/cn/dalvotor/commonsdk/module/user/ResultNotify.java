/*
 * Builds the login and charge results handed back to the game through CommonSdkCallBack. A channel
 * login first goes through putUserLoginInfo. It fills the object from
 * CommonBackLoginInfo.getInstance() and adds either the channel data or the uid to the caller's
 * dataMap. userLoginVerify then sends that map through ApiClient. On the reply it writes the
 * verified fields onto the same getInstance() object before calling back. That shared instance is
 * the state every login method reads and writes, and its toString() and statusCode are what the
 * game receives.
 */
package cn.dalvotor.commonsdk.module.user;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import cn.dalvotor.commonsdk.api.CommonInterface;
import cn.dalvotor.commonsdk.api.CommonSdkCallBack;
import cn.dalvotor.commonsdk.api.IAdvertInterface;
import cn.dalvotor.commonsdk.api.IDataShare;
import cn.dalvotor.commonsdk.api.IRealNameInterface;
import cn.dalvotor.commonsdk.entry.CommonBackChargeInfo;
import cn.dalvotor.commonsdk.httpdns.ApiClient;
import cn.dalvotor.commonsdk.httpdns.config.Constants;
import cn.dalvotor.commonsdk.module.autotest.AutoTestCenter;
import cn.dalvotor.commonsdk.module.heartbeat.HeartbeatApi;
import cn.dalvotor.commonsdk.util.Logger;
import cn.dalvotor.commonsdk.util.PhoneInfoUtil;
import cn.dalvotor.commonsdk.util.ToastUtil;

import com.evvanor.framework.plugin.msg.commonsdk.model.CommonBackLoginInfo;
import com.evvanor.framework.plugin.msg.commonsdk.model.CommonResultInfo;
import com.evvanor.game.base.callback.ApiCallback;
import com.evvanor.game.sdk.util.futils.FLogger;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 给用户反馈的结果提示
 *  登录以及购买的回调数据整理
 */

public class ResultNotify {

    /**
     * Maps a raw charge state to the code the game sees: 0 stays 0 with a "finished" description,
     * and any other value, such as 1 or -1, becomes -2. A null callBack means the result is built
     * and dropped.
     */
    public static void showPayResult(CommonSdkCallBack callBack, int state){
        CommonBackChargeInfo chargeInfo = new CommonBackChargeInfo();
        if (state == 0){
            chargeInfo.statusCode = 0;
            chargeInfo.desc = "充值流程完成";
        }else {
            chargeInfo.statusCode = -2;
            chargeInfo.desc = "充值流程未完成";
        }

        if (callBack != null){
            callBack.chargeOnFinish(chargeInfo.toString(), chargeInfo.statusCode);
        }
    }

    /**
     * 登录验证成功后回调给用户，切换账号时走重新登录回调
     */
    private static void noticeLoginSucess(CommonBackLoginInfo info, CommonSdkCallBack mBack){
        // mBack is used without a null check, so callers must pass a non-null callback;
        // isChangeUser picks ReloginOnFinish over loginOnFinish, with the same string and status
        // code.
        FLogger.i("dalvotor_common", "回调登录验证成功:"+ info.toString());
        if (info.isChangeUser){
            mBack.ReloginOnFinish(info.toString() , info.statusCode);
        }else {
            mBack.loginOnFinish(info.toString() , info.statusCode);
        }

    }

    /**
     * 登录验证失败时提示
     *  statusCode	登录结果状态码	0为成功，其他状态未失败
     */
    public static void ShowLoginFail(Activity activity, CommonSdkCallBack mBack, int statusCode){
        // Overwrites the shared login object instead of making a new one, so the failure string
        // does not carry the previous user id, guid, cp_ext or new_sign; other fields such as
        // userName keep their old values. Callers in this class pass -1, and mBack must be
        // non-null.
        CommonBackLoginInfo loginInfo = CommonBackLoginInfo.getInstance();
        loginInfo.userId = "";
        loginInfo.timestamp = ""+System.currentTimeMillis();
        loginInfo.statusCode = statusCode;

        loginInfo.guid = "";
        loginInfo.cp_ext = "";
        loginInfo.new_sign = "";

        Logger.d("ShowLoginFail=" + loginInfo.toString());
        FLogger.w("dalvotor_common", "回调登录验证失败:"+ loginInfo.toString());
        mBack.loginOnFinish(loginInfo.toString(), loginInfo.statusCode);
    }

    /**
     * 将用户登录信息存起来 - 用于之后的验证
     */
    public static void putUserLoginInfo(Activity activity, String channel_uid, String channel_user, String channel_name, JSONObject dataObj, HashMap<String, String> dataMap){
        // A null or empty channel_user is stored as an empty string, while channel_uid is stored
        // as given.
        String user = TextUtils.isEmpty(channel_user) ? "" : channel_user;

        CommonBackLoginInfo loginInfo = CommonBackLoginInfo.getInstance();
        loginInfo.userId = channel_uid;
        loginInfo.userName  = user;
        loginInfo.statusCode = 0;
        loginInfo.hasCheck = false;
        FLogger.d(CommonBackLoginInfo.getInstance());
        //渠道登录Data的时间戳
        if (dataObj != null && dataObj.has("time")){
            // The channel's own time wins, e.g. {"time":123456} gives "123456"; without it the
            // timestamp keeps whatever the shared object already held.
            loginInfo.timestamp = dataObj.opt("time").toString();
        }
        // The current time in milliseconds is used only when no earlier value exists either.
        if (TextUtils.isEmpty(loginInfo.timestamp)){
            loginInfo.timestamp = ""+System.currentTimeMillis();
        }

        loginInfo.platformChanleId = PhoneInfoUtil.getplatformChanleId(activity);

        // dataMap must be non-null and gets one of two keys added: "data" with the whole channel
        // JSON, which is also copied into the session, or "uid" when the channel gave no data
        // object.
        if (dataObj != null){
            loginInfo.setSessionData(dataObj);
            loginInfo.hasCheck = true;
            dataMap.put("data", dataObj.toString());
        }else{
            dataMap.put("uid", channel_uid);
        }
    }

    /**
     * 验证 登录的用户信息
     */
    public static void userLoginVerify(final Activity activity, final String chanleId, final HashMap<String, String> dataMap, final Handler handler, final CommonSdkCallBack mBack, final CommonInterface mImpl){
        // Expects dataMap as filled by putUserLoginInfo; the reply is handled in the ApiCallback,
        // so the game learns the result only through mBack.
        FLogger.d("登录验证的数据为:" + dataMap.toString());
        ApiClient.getInstance(activity).userLoginVerify(dataMap, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof CommonResultInfo){
                    CommonResultInfo result = (CommonResultInfo) data;
                    // Success needs both code 0 and a non-empty data string; code 0 with empty
                    // data takes the failure branch and reports -1.
                    if (result.code == 0 && !TextUtils.isEmpty(result.data)){ //解析成功，并将数据封装
                        // getString throws on any missing required field, which jumps to the
                        // catch and reports a failed login; a fault in the optional fields after
                        // them only stops their parsing.
                        boolean verified = false;
                        try {
                            JSONObject jsonObj = new JSONObject(result.data);
                            CommonBackLoginInfo.getInstance().userId        = jsonObj.getString("user_id");
                            CommonBackLoginInfo.getInstance().guid         = jsonObj.getString("guid");
                            CommonBackLoginInfo.getInstance().cp_ext       = jsonObj.getString("cp_ext");
                            CommonBackLoginInfo.getInstance().new_sign     = jsonObj.getString("new_sign");
                            CommonBackLoginInfo.getInstance().timestamp    = jsonObj.getString("timestamp");
                            verified = true;
                            // opt returns null for a missing key, so isRegister becomes the string
                            // "null", while the optInt default of 1 below still treats that reply
                            // as a registration and calls setRegister.
                            CommonBackLoginInfo.getInstance().isRegister   = jsonObj.opt("is_register")+"";
                            //是否是注册状态
                            if (jsonObj.optInt("is_register",1)==1 && mImpl instanceof IAdvertInterface){
                                ((IAdvertInterface) mImpl).setRegister();
                            }
                            //渠道33：根据接口返回设置是否显示论坛
                            if (33 == PhoneInfoUtil.getplatformChanleId(activity)
                                     && jsonObj.has("ext")  && !TextUtils.isEmpty(jsonObj.getString("ext"))){
                                // For channel 33 the ext string must itself be a JSON object
                                // holding is_show; a JSONException here is caught after verified
                                // is set, so login still succeeds and the later ext fields are
                                // skipped. userCenter takes is_show as an int, e.g. "1" gives 1.
                                JSONObject ext = new JSONObject(jsonObj.getString("ext"));
                                String is_show = ext.getString("is_show");
                                FLogger.e("dalvotor_common", "是否显示论坛? " + is_show);
                                CommonBackLoginInfo.getInstance().userCenter = Integer.parseInt(is_show);
                                CommonBackLoginInfo.getInstance().share = 1;
                            }
                            // An ext of "[]" is skipped, so an empty JSON array never reaches the
                            // JSONObject constructor; any other string must parse as an object or
                            // the remaining optional fields are skipped.
                            if(jsonObj.has("ext") && !jsonObj.getString("ext").equals("[]")){
                                String valueExt = jsonObj.optString("ext");
                                JSONObject objExt = new JSONObject(valueExt);
                                if(objExt.has("access_token")){
                                    CommonBackLoginInfo.getInstance().channelToken = objExt.optString("access_token");
                                }
                                //实名制状态
                                int realNameFlag = new JSONObject(valueExt).optInt("is_realname", 0);
                                // is_realname defaults to 0, so only an explicit 1 opens real-name
                                // checks, and only when mImpl implements IRealNameInterface.
                                if (realNameFlag == 1 && mImpl instanceof IRealNameInterface){
                                    ((IRealNameInterface) mImpl).openRealName();
                                }
                                //游戏内扩展字段
                                String realPi = objExt.optString("real_pi");
                                if (!TextUtils.isEmpty(realPi)){
                                    // Only a non-empty real_pi is stored in the static field, so a
                                    // reply without it keeps the value from an earlier login.
                                    HeartbeatApi.realPi = realPi;
                                }
                            }
                        } catch (JSONException e) {
                            Logger.d("解析登录验证结果 json 异常");
                            e.printStackTrace();
                            if (!verified) {
                                ShowLoginFail(activity, mBack, -1);
                                return;
                            }
                        }

                        //传递登录信息
                        ApiClient.getInstance(activity).requestTransportPlatformUserLoginInfo(CommonBackLoginInfo.getInstance());

                        // The success callback runs once the required fields are read, even when
                        // the optional ones failed.
                        noticeLoginSucess(CommonBackLoginInfo.getInstance(), mBack);

                        //执行容器方法
                        if (handler != null)
                            handler.sendEmptyMessage(200);

                        // Runs after the game callback and the handler message 200; an mImpl that
                        // implements IDataShare gets getDataJson with a null second argument.
                        if (mImpl instanceof IDataShare)
                            ((IDataShare) mImpl).getDataJson(activity, null);
                    }else{
                        Logger.d("验证渠道登录结果,code不为0或者data为空 " + result.msg);
                        // A rejected verification reports -1 to the game first, then shows the
                        // server's msg as a toast when present; with Constants.AUTO_TEST on, the
                        // code and msg are also sent to AutoTestCenter.
                        ShowLoginFail(activity, mBack,  -1);
                        if (!TextUtils.isEmpty(result.msg))
                            ToastUtil.toastInfo(activity, result.msg);

                        //测试状态下上报失败原因
                        if (Constants.AUTO_TEST)
                            AutoTestCenter.AutoTestEvent("Gowan融合登录验证失败-code:"+result.code+"-msg:"+result.msg);
                    }
                }
            }

            // A network failure is reported to the game as a failed login (status -1).
            @Override
            public void onFailure(String message, int code) {
                ShowLoginFail(activity, mBack, -1);
            }
        });
    }



}
