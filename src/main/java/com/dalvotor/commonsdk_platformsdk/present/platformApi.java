/*
 * Adapts the HuosdkManager channel SDK to the CommonInterface contract. init keeps the activity
 * and both callbacks, gets the manager, and registers listeners that turn channel init, login and
 * logout events into CommonSdkCallBack results (0 for success, 2 for failure) or ImplCallback
 * calls. login is gated by the inited and isLogining flags and is retried through mHandler until
 * init has succeeded. charge converts the common charge info into a CustomPayParam. Role events
 * all pass through getPlayUserInfo, which also caches the last extend data that charge and the
 * exit dialog reuse, and they differ only in role type: 2 create, 3 submitExtendData, 4 level
 * change, 5 exit.
 */
package com.dalvotor.commonsdk_platformsdk.present;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.dalvotor.commonsdk.api.CommonInterface;
import cn.dalvotor.commonsdk.api.CommonSdkCallBack;
import cn.dalvotor.commonsdk.api.IRoleDataAnaly;
import cn.dalvotor.commonsdk.api.ImplCallback;
import cn.dalvotor.commonsdk.entry.CommonSdkChargeInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkClientConfigInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkExtendData;
import cn.dalvotor.commonsdk.entry.CommonSdkInitInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkLoginInfo;
import cn.dalvotor.commonsdk.entry.ResultInfo;
import cn.dalvotor.commonsdk.util.Logger;

import com.game.sdk.HuosdkManager;
import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.SubmitRoleInfoCallBack;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.listener.OnLoginListener;
import com.game.sdk.listener.OnLogoutListener;
import com.game.sdk.listener.OnPaymentListener;
import com.evvanor.framework.plugin.msg.commonsdk.model.CommonBackLoginInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class platformApi implements CommonInterface, IRoleDataAnaly {

    private static String TAG = "dalvotor";

    /**
     * Overwritten by most entry points; the login retry and the exit button act on whichever
     * activity was stored last.
     */
    private Activity mActivity;
    /**
     * Non-null only while the exit dialog is showing; both of its buttons reset it.
     */
    private AlertDialog exitDialog;

    @Override
    public void init(final Activity context, CommonSdkInitInfo commonSdkInitInfo, CommonSdkCallBack callBack, final ImplCallback implCallback) {
        mActivity = context;
        this.mBack = callBack;
        this.implCallback = implCallback;

        // The lines below use sdkManager straight away, which relies on init being called on the
        // UI thread, where runOnUiThread runs the block immediately instead of posting it.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdkManager = HuosdkManager.getInstance();
            }
        });

        // 关闭直接登录
        sdkManager.setDirectLogin(false);
        sdkManager.setFloatInitXY(500, 200);
        // Init results come back only through this listener: success sets inited, which login
        // waits for, and failure reports flag 2 and leaves inited false.
        sdkManager.initSdk(context, new OnInitSdkListener() {
            @Override
            public void initSuccess(String code, String msg) {
                inited = true;
                mBack.initOnFinish("初始化成功", 0);
            }

            @Override
            public void initError(String code, String msg) {
                mBack.initOnFinish("初始化失败", 2);
            }
        });

        // Registered once per init; each login outcome clears isLogining so that a later login
        // call can open the view again.
        sdkManager.addLoginListener(new OnLoginListener() {

            @Override
            public void loginSuccess(LogincallBack logincBack) {
                isLogining = false;
                sdkManager.showFloatView();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("user_token", logincBack.user_token);
                    jsonObject.put("mem_id", logincBack.mem_id);
                    // Success goes to implCallback rather than mBack, with mem_id as the user id
                    // and a JSON object holding user_token and mem_id; a JSONException skips the
                    // call entirely.
                    implCallback.onLoginSuccess(logincBack.mem_id, "", jsonObject, null, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void loginError(LoginErrorMsg errorMsg) {
                isLogining = false;
                Log.e(TAG, " code=" + errorMsg.code + "  msg=" + errorMsg.msg);
                // Failures reach the game directly, as loginOnFinish with flag 2 and the channel's
                // message.
                mBack.loginOnFinish(errorMsg.msg, 2);
            }
        });

        sdkManager.addLogoutListener(new OnLogoutListener() {
            @Override
            public void logoutSuccess(int type, String code, String msg) {
                isLogining = false;
                // Types 1, 2 and 3 all report the same relogin result with flag 0; any other type
                // reports nothing.
                if (type == 1) {
                    mBack.ReloginOnFinish("切换成功", 0);
                }
                if (type == 2) {
                    mBack.ReloginOnFinish("切换成功", 0);
                }
                if (type == 3) {
                    mBack.ReloginOnFinish("切换成功", 0);
                }
            }

            @Override
            public void logoutError(int type, String code, String msg) {
                // A failed logout only clears the login flag; the game is not told.
                isLogining = false;
            }
        });
    }


    @Override
    public void login(final Activity context, CommonSdkLoginInfo commonSdkLoginInfo) {
        mActivity = context;
        Logger.d("登陆");
        // Until init succeeds no view is shown and the call reschedules itself once a second; for
        // example, a call at 0 s with init done at 1.5 s shows the view on the retry at 2 s, and
        // if init fails it keeps retrying.
        if (inited) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked and set on the UI thread, so repeated calls while a login view is
                    // open do nothing until a listener clears the flag.
                    if (!isLogining) {
                        sdkManager.showLogin(true);
                        isLogining = true;
                    }
                }
            });
        } else {
            // retry once the SDK has finished initialising
            mHandler.sendEmptyMessageDelayed(1000, 1000);
        }
    }

    @Override
    public void charge(final Activity context, final CommonSdkChargeInfo chargeInfo) {
        mActivity = context;
        final CustomPayParam payParam = new CustomPayParam();
        payParam.setCp_order_id(chargeInfo.getOrderId());
        // The common amount is divided by 100 to get the channel price: 100 becomes 1.0 and 1
        // becomes 0.01.
        payParam.setProduct_price(chargeInfo.getAmount() / 100f);
        payParam.setProduct_count(1);
        Logger.d("ChargeInfo.getProductId()=" + chargeInfo.getProductId());
        payParam.setProduct_name(chargeInfo.getProductName());
        payParam.setProduct_desc(chargeInfo.getProductName());
        payParam.setProduct_id(chargeInfo.getProductId());
        payParam.setExchange_rate(1);
        payParam.setCurrency_name(chargeInfo.getProductName());
        // The extension string joins the configured game id and the order id with "||"; for
        // example, game id "7" and order "A1" give "7||A1".
        payParam.setExt(CommonSdkClientConfigInfo.getInstance(context).getGameId() + "||" + chargeInfo.getOrderId());
        // Role data comes from the last extend data seen by getPlayUserInfo; if there is none, a
        // toast is shown and the payment still goes ahead without role info.
        if (mCommonSdkExtendData != null) {
            payParam.setRoleinfo(getPlayUserInfo(mCommonSdkExtendData));
        } else {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "先接入角色登录参数", Toast.LENGTH_SHORT).show();
                }
            });
        }

        // The channel pay view is opened on the UI thread, and its error and success results map
        // to onPayFinish 2 and 0.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdkManager.showPay(payParam, new OnPaymentListener() {

                    @Override
                    public void paymentError(PaymentErrorMsg errorMsg) {
                        implCallback.onPayFinish(2);
                    }

                    @Override
                    public void paymentSuccess(PaymentCallbackInfo callbackInfo) {
                        implCallback.onPayFinish(0);
                    }
                });
            }
        });
    }

    @Override
    public boolean showExitView(final Activity context) {
        // Prevents stacked dialogs: while one is open, this returns false and shows nothing.
        if (exitDialog != null) {
            Log.d("dalvotor", "已弹出");
            return false;
        }
        AlertDialog.Builder builder = null;
        // Uses the Material light alert theme from API 21 and the holo light theme below it.
        if (Build.VERSION.SDK_INT >= 21) {
            builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(context, android.app.AlertDialog.THEME_HOLO_LIGHT);
        }
        builder.setMessage("确定退出游戏?");
        // Not cancelable, so only the two buttons can close it, and their handlers are the only
        // places that reset exitDialog.
        builder.setCancelable(false);
        builder.setPositiveButton("继续游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                Log.d("dalvotor", "点击了继续游戏");
                // Continuing play only clears the guard, so a later back press can show the dialog
                // again.
                exitDialog = null;
            }
        });
        builder.setNeutralButton("退出游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                Log.d("dalvotor", "点击了退出游戏");
                // If a role was reported before, it is submitted once more with type 5 before
                // leaving.
                if (mCommonSdkExtendData != null) {
                    RoleInfo roleInfo = getPlayUserInfo(mCommonSdkExtendData);
                    roleInfo.setRole_type(5);
                    sdkManager.setRoleInfo(roleInfo, new SubmitRoleInfoCallBack() {
                        @Override
                        public void submitFail(String s) {

                        }

                        @Override
                        public void submitSuccess() {

                        }
                    });

                }

                exitDialog = null;
                // Finishes the stored activity and then ends the whole process, so the game does
                // not resume after this button.
                mActivity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
        exitDialog = builder.create();
        exitDialog.show();
        return true;
    }

    @Override
    public boolean hasExitView() {
        // Always true, because this channel provides its own exit dialog through showExitView.
        return true;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public void initNoPermission(Activity context, CommonSdkInitInfo commonSdkInitInfo, CommonSdkCallBack callBack) {
    }


    @Override
    public boolean getAdult(Activity context) {
        // Age checks are not supported by this channel; the call only stores the activity.
        mActivity = context;
        return false;
    }

    @Override
    public void reLogin(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
        mActivity = activity;
        // A relogin is a plain login, so it goes through the same init and in-progress checks.
        login(mActivity, null);
    }

    @Override
    public void loginOut(Activity activity) {

    }

    @Override
    public String getVersionName() {
        return "7.4";
    }

    @Override
    public void DoRelease(Activity activity) {
        // The channel is released even when init never reached it (sdkManager still unset).
        HuosdkManager.getInstance().recycle();
    }

    @Override
    public void submitExtendData(final Activity activity, CommonSdkExtendData commonSdkExtendData) {
        // Type 3 report; the outcome of the submission is ignored.
        RoleInfo roleInfo = getPlayUserInfo(commonSdkExtendData);
        roleInfo.setRole_type(3);
        sdkManager.setRoleInfo(roleInfo, new SubmitRoleInfoCallBack() {
            @Override
            public void submitFail(String s) {

            }

            @Override
            public void submitSuccess() {

            }
        });
    }

    /**
     * Converts common role data into the channel RoleInfo and, as a side effect, remembers the
     * argument for charge and the exit dialog. The level and VIP strings go through
     * Integer.decode, which also reads "0x" hex and leading-zero octal, so "33" gives 33 but "010"
     * gives 8. A null string throws NullPointerException and non-numeric text throws
     * NumberFormatException; either reaches the caller before anything is submitted.
     */
    public RoleInfo getPlayUserInfo(CommonSdkExtendData commonSdkExtendData) {
        mCommonSdkExtendData = commonSdkExtendData;
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRolelevel_ctime(commonSdkExtendData.getRoleCTime());
        roleInfo.setRolelevel_mtime(commonSdkExtendData.getRoleLevelMTime());
        roleInfo.setParty_name(commonSdkExtendData.getPartyname());
        // The balance is always sent as 0, whatever money the extend data holds.
        roleInfo.setRole_balence(0);
        roleInfo.setRole_id(commonSdkExtendData.getRoleId());
        roleInfo.setRole_level(Integer.decode(commonSdkExtendData.getRoleLevel()));
        roleInfo.setRole_name(commonSdkExtendData.getRoleName());
        roleInfo.setRole_vip(Integer.decode(commonSdkExtendData.getVipLevel()));
        roleInfo.setServer_id(commonSdkExtendData.getServceId());
        roleInfo.setServer_name(commonSdkExtendData.getServceName());

        return roleInfo;
    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {

    }

    @Override
    public String getUserId() {
        // Read from the shared login-info singleton, not from this adapter's login listener.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public boolean isNeedChargeSign() {
        return false;
    }

    @Override
    public String getChannelID() {
        return "57k";
    }

    @Override
    public void roleCreate(Activity activity, CommonSdkExtendData commonSdkExtendData) {
        RoleInfo roleInfo = getPlayUserInfo(commonSdkExtendData);
        // Creation report, role type 2; its outcome is ignored.
        roleInfo.setRole_type(2);
        sdkManager.setRoleInfo(roleInfo, new SubmitRoleInfoCallBack() {
            @Override
            public void submitFail(String s) {

            }

            @Override
            public void submitSuccess() {

            }
        });
    }

    @Override
    public void roleLevelUpdate(Activity activity, CommonSdkExtendData commonSdkExtendData) {
        RoleInfo roleInfo = getPlayUserInfo(commonSdkExtendData);
        // Level-change report, role type 4; its outcome is ignored.
        roleInfo.setRole_type(4);
        sdkManager.setRoleInfo(roleInfo, new SubmitRoleInfoCallBack() {
            @Override
            public void submitFail(String s) {

            }

            @Override
            public void submitSuccess() {

            }
        });
    }

    @Override
    public ResultInfo getOderId(CommonSdkChargeInfo chargeInfo, Activity activity) {
        return null;
    }

    /**
     * Reads an application meta-data entry as text. A missing key yields the string "null",
     * because String.valueOf turns a null value into that text, and an unknown package name gives
     * an empty string.
     */
    public static String getMetaMsg(Context context, String metaName) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, and this line then throws
            // NullPointerException.
            Object value = applicationInfo.metaData.get(metaName);
            String valueStr = String.valueOf(value);
            // strip the "dalvotor" prefix from meta-data values
            if (valueStr.startsWith("dalvotor")) {
                // Drops the whole "dalvotor" prefix, so "dalvotor123" returns "123".
                return valueStr.substring("dalvotor".length());
            } else {
                return valueStr;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Set only by a successful init; login keeps checking it through mHandler.
     */
    private boolean inited = false;
    /**
     * True from the moment the login view is opened until a login or logout listener fires.
     */
    private boolean isLogining = false;
    private CommonSdkCallBack mBack;
    protected ImplCallback implCallback;
    private HuosdkManager sdkManager;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * construction needs a looper thread; only message 1000, the login retry, is acted on.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    // mActivity is read when the message arrives, so the retry uses the activity
                    // stored most recently.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            login(mActivity, null);
                        }
                    });
                    break;
                default:
                    break;
            }
        }


    };

    /**
     * Null until the first role event, then holds the latest extend data passed to
     * getPlayUserInfo.
     */
    private CommonSdkExtendData mCommonSdkExtendData;

}
