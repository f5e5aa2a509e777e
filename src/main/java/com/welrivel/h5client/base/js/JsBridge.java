/*
 * Connects a web game running in a WebView to a native account and payment SDK. Page JavaScript
 * calls commonNativeMethod with a numeric id, a payload and a token. The bridge saves the token,
 * then runs login, logout, pay, role reporting, forum, exit or replaced-account handling on the UI
 * thread. SDK results come back through commonJsMethod, which pairs each result with the token
 * saved for that id and calls the page's global jsBridge function with a JSON object. One shared
 * instance holds the tokens, the pending pay data, the login-in-progress flag and any open replace
 * dialog, so these survive a change of activity.
 */
package com.welrivel.h5client.base.js;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import cn.dalvotor.commonsdk.CommonSdkManger;
import cn.dalvotor.commonsdk.entry.CommonSdkChargeInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkExtendData;
import cn.dalvotor.commonsdk.util.Logger;
import cn.dalvotor.commonsdk.util.UIUtil;

import com.dalvotor.utils.phone.PhoneBaseInfoUtil;
import com.welrivel.h5client.base.H5BaseActivity;
import com.welrivel.h5client.base.model.GameInfo;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
    /**
     * Shared instance handed out by GetIntances; it is never cleared, so it outlives any one
     * activity.
     */
    private static JsBridge mJsBridge;
    /**
     * Non-null while the replaced-account dialog is open, which stops a second call from stacking
     * another dialog.
     */
    private AlertDialog replaceDialog;
    /**
     * Message code that the dialog's OK button posts to handler.
     */
    private int REPLACE = 1000;
    /**
     * Tokens saved from the last logout, pay and login requests. commonJsMethod echoes the
     * matching one back to JS, and with none saved it sends no callback.
     */
    private String logoutToken;
    private String chargeToken;
    private String loginToken;
    /**
     * Raw JSON of the last pay request, sent back as the callback's param in place of the data the
     * SDK supplies.
     */
    private String chargeInfo;
    private Activity mActivity;
    /**
     * Set when a login request is accepted and cleared one second after a login result reaches
     * commonJsMethod; while set, further login requests are dropped without notice.
     */
    private boolean isLogining = false;
    /**
     * Ids that commonNativeMethod accepts; any other id gets a toast and is ignored.
     */
    ArrayList<String> supportsMethod;

    private JsBridge(Activity activity, WebView webView) {
        this.mActivity = activity;
        initsupport();
    }

    /**
     * Builds the instance on the first call only. Later calls ignore the WebView argument and just
     * swap in the given activity, which all later UI work and SDK calls then use.
     */
    public static JsBridge GetIntances(Activity activity, WebView webView) {
        if (mJsBridge == null) {
            mJsBridge = new JsBridge(activity, webView);
        }
        // One bridge, as the SDK keeps the first game's callback; it acts on the newest game.
        mJsBridge.mActivity = activity;
        return mJsBridge;
    }

    /**
     * REAL_NAME and EXTRA are not listed, so requests with ids "6" and "10" end at the
     * unsupported-id toast.
     */
    private void initsupport() {
        supportsMethod = new ArrayList<String>();
        supportsMethod.add(NativeMethod.LOGIN);
        supportsMethod.add(NativeMethod.LOGOUT);
        supportsMethod.add(NativeMethod.PAY);
        supportsMethod.add(NativeMethod.SUBMIT_DATA);
        supportsMethod.add(NativeMethod.EXIT);
        supportsMethod.add(NativeMethod.FORUM);
        supportsMethod.add(NativeMethod.BE_REPLACED);
    }

    /**
     * Page JavaScript calls this on a WebView binder thread rather than the UI thread, so each
     * branch posts its work with runOnUiThread. Ids are compared as strings, so "3" selects pay.
     */
    @JavascriptInterface
    public void commonNativeMethod(final String nativeMethodId, final String nativeMethodData, String token) {
        Log.d("gowanH5Client", "nativeMethodId:" + nativeMethodId + " nativeMethodData:" + nativeMethodData + " token:" + token);
        // The flag is raised before the support check; login is in the list, so a login that
        // passes this guard always goes on to the SDK.
        if (nativeMethodId.equals(NativeMethod.LOGIN)) {
            if (isLogining) {
                return;
            }
            isLogining = true;
        }
        if (!supportsMethod.contains(nativeMethodId)) {
            UIUtil.toastShortOnMain(mActivity, "不支持的本地方法id:" + nativeMethodId);
            return;
        }
        switch (nativeMethodId) {
            case NativeMethod.LOGIN:
                // Saved now so the later login result can be matched to this request.
                loginToken = token;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the cached uid before the SDK view opens. After a
                        // replaced-account reload, the relogin flag picks the re-login view
                        // instead of the normal one.
                        GameInfo.getInstance().setUid("");
                        if (GameInfo.getInstance().isRelogin()) {
                            CommonSdkManger.getInstance().showReLogionView(mActivity, null);
                        } else {
                            CommonSdkManger.getInstance().showLoginView(mActivity,null);
                        }
                    }
                });
                break;
            case NativeMethod.SUBMIT_DATA:
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        submitGameData(nativeMethodData);
                    }
                });
                break;
            case NativeMethod.PAY:
                chargeToken = token;
                // Kept so commonJsMethod can return the original request JSON with the pay result.
                chargeInfo = nativeMethodData;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Finds the order-saving API by reflection, so the bridge still runs
                            // when that class is absent. Any lookup or invoke failure is printed,
                            // and the charge view is shown anyway.
                            Class clazz = Class.forName("cn.dalvotor.commonsdk.module.advert.AdvertOrderApi");
                            Method saveOrderInfo = clazz.getDeclaredMethod("saveOrderInfo", Context.class, CommonSdkChargeInfo.class);
                            saveOrderInfo.invoke(null, mActivity, createPayPram(nativeMethodData));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // createPayPram runs again here, so the SDK gets a new object, separate
                        // from the one passed to saveOrderInfo.
                        CommonSdkManger.getInstance().showChargeView(mActivity, createPayPram(nativeMethodData));

                    }
                });

                break;
            case NativeMethod.LOGOUT:
                logoutToken = token;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GameInfo.getInstance().setUid("");
                        CommonSdkManger.getInstance().logOut(mActivity);
                    }
                });
                break;
            case NativeMethod.FORUM:
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CommonSdkManger.getInstance().openImmersive();
                    }
                });
                break;
            case NativeMethod.EXIT:
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the SDK's own exit view when it has one; otherwise the process ends
                        // at once.
                        if (CommonSdkManger.getInstance().hasExitView(mActivity)) {
                            CommonSdkManger.getInstance().ShowExitView(mActivity);
                        } else {
                            exit();
                        }
                    }
                });
                break;
            case NativeMethod.BE_REPLACED:
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showReplaceView(mActivity);
                    }
                });
                break;
            case NativeMethod.EXTRA:
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        commonJsMethod(NativeMethod.EXTRA, NativeMethod.EXTRA, null);
                    }
                });
                break;
        }

    }

    /**
     * Shows a dialog that cannot be cancelled, saying the account signed in elsewhere. It returns
     * early if one is already open.
     */
    public void showReplaceView(final Activity context) {
        if (replaceDialog != null) {
            Log.d("dalvotor", "已弹出");
            return;
        }

        AlertDialog.Builder builder;
        // Material light alert theme from API 21 onward, holo light before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        else {
            builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        }
        builder.setMessage("该账号已在其他地方登录");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog,
                                int whichButton) {
                // Cleared first so a later replacement can show a new dialog.
                replaceDialog = null;
                Message message = new Message();
                message.what = REPLACE;
                // Posted through handler instead of run inline, so the reload happens after the
                // click callback returns.
                handler.sendMessageDelayed(message, 0);
            }
        });

        replaceDialog = builder.create();
        replaceDialog.show();
    }

    /**
     * Created while the bridge is constructed, so it is bound to the looper of the thread that
     * first called GetIntances. On REPLACE it marks the next login as a re-login and reloads the
     * game's start URL in the shared WebView.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REPLACE) {
                GameInfo.getInstance().setRelogin(true);
                H5BaseActivity.webView.loadUrl(H5BaseActivity.url);

            }

        }
    };


    /**
     * Parses a role-report JSON and forwards it to the SDK by dataType: 2 is role creation, 3 a
     * general report and 4 a level-up. Any other value, including a missing one that reads as 0,
     * sends nothing. Malformed JSON is logged and dropped.
     */
    public void submitGameData(String nativeMethodData) {
        CommonSdkExtendData extendData = new CommonSdkExtendData();
        JSONObject resObj;
        try {
            resObj = new JSONObject(nativeMethodData);
        } catch (Exception e) {
            Logger.d("gowanH5Client", e.toString());
            return;
        }

        int type = resObj.optInt("dataType", 0);
        extendData.setRoleId(resObj.optString("roleId", "RoleId"));
        extendData.setRoleName(resObj.optString("roleName", "无"));
        extendData.setRoleLevel(resObj.optString("roleLevel", "1"));
        extendData.setServceId(resObj.optString("serverId", "1"));
        extendData.setServceName(resObj.optString("serverName", "服务器名称"));
        extendData.setVipLevel(resObj.optString("vipLevel", "0"));
        extendData.setUserMoney(resObj.optString("userMoney"));
        // Defaults to the current Unix time in seconds; an explicit empty string falls back to it
        // as well.
        String roleCTime = resObj.optString("roleCTime", System.currentTimeMillis() / 1000 + "");
        if (TextUtils.isEmpty(roleCTime)) {
            roleCTime = System.currentTimeMillis() / 1000 + "";
        }
        extendData.setRoleCTime(roleCTime);
        extendData.setGender(resObj.optString("gender", "男"));
        extendData.setProfessionid(resObj.optInt("professionId", 0));
        extendData.setProfession(resObj.optString("profession", "无"));
        extendData.setPower(resObj.optInt("power", 0));
        extendData.setPartyid(resObj.optInt("partyid", 0));
        extendData.setPartyname(resObj.optString("partyname", "无"));
        extendData.setPartyroleid(resObj.optInt("partyroleid", 0));
        extendData.setPartyrolename(resObj.optString("partyrolename", "无"));
        // Keys read without a default become empty strings when they are missing.
        extendData.setPay_total(resObj.optString("payTotal"));
        extendData.setRoleLevelMTime(resObj.optString("roleLevelUpTime", System.currentTimeMillis() / 1000 + ""));
        extendData.setTask_id(resObj.optString("task_id"));
        extendData.setTask_name(resObj.optString("task_name"));
        extendData.setStatus(resObj.optString("task_status", "1"));
        extendData.setHonor_id(resObj.optString("honor_id"));
        extendData.setHonor_name(resObj.optString("honor_name"));
        // Overwrites the earlier userMoney. The "banlance" key wins, then "userMoney", then a
        // placeholder; for example, {"userMoney":"50"} gives "50".
        extendData.setUserMoney(resObj.optString("banlance", resObj.optString("userMoney", "无")));
        switch (type) {
            case 2:
                CommonSdkManger.getInstance().sendExtendDataRoleCreate(mActivity, extendData);
                break;
            case 3:
                CommonSdkManger.getInstance().sendExtendData(mActivity, extendData);
                break;
            case 4:
                CommonSdkManger.getInstance().sendExtendDataRoleLevelUpdate(mActivity, extendData);
                break;
        }

    }

    /**
     * Finishes the activity, then kills the process, so nothing after this call runs.
     */
    private void exit() {
        mActivity.finish();
        System.exit(0);

    }

    /**
     * Lets the page show a native toast; the toast is posted to the main thread.
     */
    @JavascriptInterface
    public void toast(String message) {
        UIUtil.toastOnMain(mActivity, message);
    }


    /**
     * Delivers an SDK result to the page. For login it first schedules isLogining to clear after
     * 1000 ms, using a Handler on the calling thread's looper, so the caller must be on a thread
     * that has a Looper. The flag is cleared even when the WebView is gone.
     */
    public void commonJsMethod(String nativeMethodId, String jsMethodId, String jsMethodData) {
        Log.d("gowanH5Client", " jsMethodId:" + jsMethodId + " jsMethodData:" + jsMethodData);
        if (nativeMethodId.equals(NativeMethod.LOGIN)) {
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    isLogining = false;
                }
            }.sendEmptyMessageDelayed(0, 1000);
        }
        if (H5BaseActivity.webView == null) {
            return;
        }
        String token = null;
        JSONObject resObj = new JSONObject();
        // Only login, logout and pay have a saved token. Any other id, such as the EXTRA call
        // above, leaves token null and returns below without reaching JS.
        if (nativeMethodId.equals(NativeMethod.LOGIN)) {
            token = loginToken;
        } else if (nativeMethodId.equals(NativeMethod.LOGOUT)) {
            token = logoutToken;
        } else if (nativeMethodId.equals(NativeMethod.PAY)) {
            token = chargeToken;
            // For pay, the original request JSON replaces the given data.
            jsMethodData = chargeInfo;
            Logger.d("这里是订单验证" + CommonSdkManger.getInstance().getOrderId());
        }
        if (TextUtils.isEmpty(token)) {
            Logger.d("gowanH5Client", "无token,不回调js");
            return;
        }
        try {
            resObj.put("statusCode", 0);
            resObj.put("param", jsMethodData);
            resObj.put("token", token);
            resObj.put("callback", jsMethodId);
            resObj.put("orderId",CommonSdkManger.getInstance().getOrderId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Produces, for example,
        // {"statusCode":0,"param":...,"token":...,"callback":...,"orderId":...}, which is passed
        // as an object literal to the page's jsBridge function; the return value is ignored.
        String callBackString = resObj.toString();
        Log.d("gowanH5Client", "callBackString:" + callBackString);
        H5BaseActivity.webView.evaluateJavascript("javascript:jsBridge(" + callBackString + ")", new ValueCallback() {
            @Override
            public void onReceiveValue(Object o) {
            }
        });
    }


    /**
     * Sends a message-only result with statusCode 0 and msg. It skips the token lookup, so it
     * reaches JS whenever the WebView exists.
     */
    public void commonJsMethod(String nativeMethodId, int jsMethodId, String jsMethodData, String token) {
        Logger.d("gowanH5Client", "nativeMethodId:" + nativeMethodId + " jsMethodId:" + jsMethodId + " jsMethodData:" + jsMethodData);

        if (H5BaseActivity.webView == null) {
            return;
        }
        JSONObject resObj = new JSONObject();
        try {
            resObj.put("statusCode", 0);
            resObj.put("msg", jsMethodData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String callBackString = resObj.toString();
        Logger.d("gowanH5Client", "callBackString:" + callBackString);
        H5BaseActivity.webView.evaluateJavascript("javascript:jsBridge(" + callBackString + ")", new ValueCallback() {
            @Override
            public void onReceiveValue(Object o) {
            }
        });
    }

    /**
     * Returns device identifiers to JS at once, as a JSON string.
     */
    @JavascriptInterface
    public String getPhoneParam() {
        Logger.d("gowanH5Client", "js调用了收集手机信息");
        String param = prepareParam();
        Logger.d("gowanH5Client", "手机信息为:" + param);
        return param;
    }


    private String prepareParam() {
        JSONObject json = new JSONObject();
        try {
            json.put("imei", PhoneBaseInfoUtil.getInstance(mActivity).IMEI);
            json.put("mac", PhoneBaseInfoUtil.getInstance(mActivity).mac);
            json.put("deviceId", PhoneBaseInfoUtil.getInstance(mActivity).deviceInfo);
            json.put("utma", PhoneBaseInfoUtil.getInstance(mActivity).utma);
            json.put("screen", PhoneBaseInfoUtil.getInstance(mActivity).resolution);
            json.put("brand", PhoneBaseInfoUtil.brand);
            json.put("model", PhoneBaseInfoUtil.model);
            // os is fixed at "1" for this Android client.
            json.put("os", "1");
            json.put("os_version", PhoneBaseInfoUtil.getInstance(mActivity).androidVersion);
            json.put("android_id", PhoneBaseInfoUtil.getInstance(mActivity).android_Id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Maps a pay request JSON onto the SDK's charge info. Missing numeric keys give 0 and missing
     * strings give empty text, except that lastMoney defaults to "1" and buyNum to 1. A parse
     * failure is printed and an empty info is returned, never null.
     */
    private CommonSdkChargeInfo createPayPram(String jsonString) {
        CommonSdkChargeInfo info = new CommonSdkChargeInfo();
        try {
            Log.d("gowanH5Client", "原参数: " + jsonString);
            JSONObject jsonObject = new JSONObject(jsonString);
            info.setAmount(jsonObject.optInt("amount"));
            info.setProductId(jsonObject.optString("cpProductId"));
            info.setProductName(jsonObject.optString("productName"));
            info.setCallbackURL(jsonObject.optString("callbackURL"));
            info.setCallBackInfo(jsonObject.optString("callbackInfo"));
            info.setDes(jsonObject.optString("chargeDesc"));
            info.setServerId(jsonObject.optString("serverId"));
            info.setServerName(jsonObject.optString("serverName"));
            info.setRoleName(jsonObject.optString("roleName"));
            info.setRoleId(jsonObject.optString("roleId"));
            info.setRate(jsonObject.optInt("rate"));
            info.setRoleLevel(jsonObject.optString("roleLevel"));
            info.setSociaty(jsonObject.optString("sociaty"));
            String lastMoney = jsonObject.optString("lastMoney");
            if (TextUtils.isEmpty(lastMoney)) {
                lastMoney = "1";
            }
            info.setLastMoney(lastMoney);
            info.setVipLevel(jsonObject.optString("vipLevel"));
            info.setChargeMount(jsonObject.optInt("buyNum", 1));
            info.setCpOrderId(jsonObject.optString("cpOrderId"));
            // Accepts either orderId or order_id and prefers orderId; for example,
            // {"order_id":"A1"} gives A1.
            String orderId = jsonObject.optString("orderId");
            if (TextUtils.isEmpty(orderId)) {
                orderId = jsonObject.optString("order_id");
            }

            info.setOrderId(orderId);
            info.setTime(jsonObject.optString("time"));

            Logger.d("TEST", "后:" + info.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }
}
