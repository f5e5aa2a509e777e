/*
 * Implements SdkApi on top of SdkInternal by turning each call into a numbered doApiRequest or
 * doStartPluginActivity, e.g. 7001 from init, 7002 from showChargeView, 7003 from login, 7004 from
 * account switching, and 7005 and 7006 from showing and hiding the floating window. init stores
 * the activity, ids and orientation that later calls use. It can also set emulatorBanLogin, after
 * which init sends no request and showloginView returns without opening login. Outside platform
 * apps, showloginView may show a permission explanation once, recorded in the "type" preference.
 * The permission answer returns through onRequestPermissionsResult, which opens login using the
 * activity and callback stored earlier.
 */
package com.evvanor.game.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import cn.dalvotor.commonsdk.util.PermissionUtil;
import cn.dalvotor.commonsdk.util.SpUtils;

import com.evvanor.framework.plugin.msg.sdk.model.GowaninitInfo;
import com.evvanor.framework.plugin.msg.sdk.model.PayInfo;
import com.evvanor.framework.plugin.msg.sdk.model.RoleData;
import com.evvanor.game.base.callback.ApiCallback;
import com.evvanor.game.base.config.SdkConfig;
import com.evvanor.game.base.model.PluginTransportData;
import com.evvanor.game.sdk.api.ExitCallBack;
import com.evvanor.game.sdk.api.SdkApi;
import com.evvanor.game.sdk.module.emulator.EmulatorApi;
import com.evvanor.game.sdk.module.httpdns.Constants;
import com.evvanor.game.sdk.ui.dialog.TipsDialog;
import com.evvanor.game.sdk.util.DialogHelper;
import com.evvanor.game.sdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkApiImpl extends SdkInternal implements SdkApi {

    /**
     * Kept so that onRequestPermissionsResult can open login with the same callback once the
     * permission request has been answered.
     */
    private ApiCallback mLoginCallBack;
    private ApiCallback mReLoginCallBack;
    private Boolean testEnvironment;
    /**
     * Last activity passed to init or showloginView; onRequestPermissionsResult opens login on it.
     */
    private Activity mActivity;
    private boolean isLands = false;//是否横屏
    private String fromId;
    private String gameId;
    /**
     * Once set by init it is never cleared, so every later showloginView on this instance returns
     * at once.
     */
    private boolean emulatorBanLogin = false;

    @Override
    public void init(final Activity activity, GowaninitInfo info, final ApiCallback initCallBack) {

        this.mActivity = activity;
        this.fromId = info.getFromId();
        this.gameId = info.getGameId();
        this.testEnvironment = info.getDebugEnvironment();

        // Only ever switches to landscape; a later init with isLandS false leaves the earlier true
        // value in place.
        if (info.isLandS()) {
            isLands = true;
        }
        //模拟器检查
        if (EmulatorApi.banLogin(activity)) {
            // Returning here means the 7001 request is never sent and initCallBack is never
            // called.
            emulatorBanLogin = true;
            return;
        }
        // The game center base URL is picked from the debug flag before the init request, which
        // depends on it.
        Constants.setCurrentBasicGameCenterUrl(info.getDebugEnvironment());
        doApiRequest(7001, new PluginTransportData.Builder()
                .setModel_data(info).build(), initCallBack);
    }

    @Override
    public void showloginView(final Activity activity, final ApiCallback loginCallBack) {
        // Activity and callback are stored before the ban check, so they are updated even when
        // login is then refused.
        this.mActivity = activity;
        this.mLoginCallBack = loginCallBack;
        if (emulatorBanLogin) {
            return;
        }
        // Platform apps, flagged by QxPlatformSDK.openH5Game, go straight to login with no
        // permission check.
        if (SdkConfig.getInstance().isPlatformApp()) {
            doStartPluginActivity(activity, isLands, 7003, loginCallBack);
            return;
        }

        final String[] dangerousPermissions = PermissionUtil.getSdkDangerousPermissions();

        //检查权限，以及初始化标识控制
        if ((PermissionUtil.checkPermission(activity, Manifest.permission.READ_PHONE_STATE)
                && PermissionUtil.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                || SpUtils.getIntValue(activity, "type") != 0) {
            doStartPluginActivity(activity, isLands, 7003, loginCallBack);
            return;
        }
        SpUtils.setIntValue(activity, "type", 1);

        // Runtime permissions exist only from API 23; on older versions they are granted at
        // install time, so login opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            TipsDialog tipsDialog = DialogHelper.showTipsOnlyNoClose(activity, "权限提示", "我们需要获取存储权限，方便您在切换游戏时，记录上一次登录的账号，无需重复输入账号即可一键登录。需要获取设备权限，保证软件安全畅顺", "权限申请", "取消");
            tipsDialog.setOnConfirmListener(new TipsDialog.TipsActionListener() {
                @Override
                public void onConfirm() {
                    // Request code 7003 is matched in onRequestPermissionsResult, which opens
                    // login however the user answers.
                    PermissionUtil.requestPermissions(activity, dangerousPermissions, 7003);
                }
            });
            tipsDialog.setOnCancelListener(new TipsDialog.TipsCancelListener() {
                @Override
                public void onCancel() {
                    // Cancelling opens login without asking for the permissions.
                    doStartPluginActivity(activity, isLands, 7003, loginCallBack);
                }
            });

        } else {
            doStartPluginActivity(activity, isLands, 7003, loginCallBack);
        }
    }

    /**
     * 设置重新登录回调
     *
     * @param reLoginCallBack
     */
    public void setReLoginCallBack(ApiCallback reLoginCallBack) {
        // Registers the callback through request 7014; it is not stored in mReLoginCallBack.
        doApiRequest(7014, reLoginCallBack);
    }

    /**
     * 退出当前用户登录状态
     *
     * @param mainActivity
     */
    public void loginOut(Activity mainActivity) {
        //第一步关闭浮动窗
        controlFlowView(mainActivity, false);
        //第二部发出退出登录
        doApiRequest(70041);
    }

    @Override
    public void showReLogionView(Activity activity, final ApiCallback callBack) {
        this.mReLoginCallBack = callBack;
        //关闭浮动窗
        controlFlowView(activity, false);
        // The floating window is hidden first, then the 7004 screen opens with the caller's
        // callback.
        doStartPluginActivity(activity, isLands, 7004, callBack);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.d("登录请求权限返回：" + requestCode);
        // Request codes other than 7003 and 7004 are ignored; both cases use mActivity and
        // mLoginCallBack stored earlier.
        switch (requestCode) {
            case 7003:
                doStartPluginActivity(mActivity, isLands, 7003, mLoginCallBack);
                break;
            case 7004:
                //切换账号要重新调用登录回调
                doStartPluginActivity(mActivity, isLands, 7004, mLoginCallBack);
                break;
        }
    }

    /**
     * Puts amount and userId as a JSON string in the "data" extra and broadcasts it, then opens
     * the 7003 plugin activity with a callback that ignores both outcomes.
     */
    public void pluginChargeCheck(final Activity activity, int amount, String userId) {
        Intent intent = new Intent();
        JSONObject obj = new JSONObject();
        try {
            obj.put("amount", amount);
            obj.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("data", obj.toString());
        activity.sendBroadcast(intent);

        doStartPluginActivity(activity, isLands, 7003, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailure(String msg, int code) {

            }
        });

    }

    @Override
    public void createFloatView(int[] location) {

    }

    @Override
    public void DoRelease(final Activity activity) {
        doApiRequest(7008);
    }

    @Override
    public void showChargeView(final Activity activity, final PayInfo payInfo) {
        // The pay info travels as model data, and both outcomes are dropped by this callback.
        doApiRequest(7002, new PluginTransportData.Builder().setModel_data(payInfo).build(), new ApiCallback() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailure(String msg, int code) {

            }
        });

    }

    /**
     * The intent names no component; the target class goes in the "ClassName" extra, and the
     * isLands parameter hides the field of the same name. E.g. openView 0 and extend "" send only
     * ClassName, isLands and page_index.
     */
    public void showAccountView(final Activity originActivity, boolean isLands, int page_index, int openView, String extend) {
        Intent toAccountMainIntent = new Intent();
        toAccountMainIntent.putExtra("ClassName", "com.evvanor.plugin.app.AccountActivity");
        toAccountMainIntent.putExtra("isLands", isLands);
        toAccountMainIntent.putExtra("page_index", page_index);
        if (openView != 0) {
            toAccountMainIntent.putExtra("open_view", openView);
        }
        if (!TextUtils.isEmpty(extend)) {
            toAccountMainIntent.putExtra("extend", extend);
        }

        originActivity.startActivity(toAccountMainIntent);
    }

    @Override
    public void setDebuggable(boolean isdebuggable) {
        // Logger.DEBUG is static, so this switches logging for every user of that Logger, not just
        // this instance.
        if (isdebuggable) {
            Logger.DEBUG = true;
        } else {

            Logger.DEBUG = false;
        }
    }

    public void initPluginInApplication(Context context) {

    }

    @Override
    public void controlFlowView(Activity activity, boolean isShow) {
        if (isShow) {
            showFloatWindow(activity, null);
        } else
            cancelFloatWindow(activity);
    }

    public void onStop(final Context context) {

    }

    public void showFloatWindow(Activity activity, int[] localtion) {
        doApiRequest(7005, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailure(String msg, int code) {

            }
        });
    }

    public void cancelFloatWindow(Activity activity) {
        // No hide request is sent once the activity is finishing.
        if (!activity.isFinishing()) {
            doApiRequest(7006, new ApiCallback() {
                @Override
                public void onSuccess(Object data) {

                }

                @Override
                public void onFailure(String msg, int code) {

                }
            });
        }
    }

    public void isRealName(Activity activity, final ApiCallback callBack) {
        // The caller's callback is handed straight to the 7010 request, so results reach it
        // without any processing here; getUserAge does the same with 7011.
        doApiRequest(7010, callBack);
    }

    public void getUserAge(Activity activity, final ApiCallback callBack) {
        doApiRequest(7011, callBack);
    }

    public void showExitView(Activity context, final ExitCallBack back) {
        // Always shows the local confirm dialog; the caller learns the choice from back.onFinish
        // when a button is pressed.
        TipsDialog dialog = DialogHelper.showTipsOnlyNoClose(context, "退出游戏提示", "您确认立即退出游戏吗？", "立即退出", "暂不");
        dialog.setOnConfirmListener(new TipsDialog.TipsActionListener() {
            @Override
            public void onConfirm() {
                // Code 0 means the player chose to quit; 暂不 reports code 2 to keep playing.
                back.onFinish("退出游戏", 0);
            }
        });
        dialog.setOnCancelListener(new TipsDialog.TipsCancelListener() {
            @Override
            public void onCancel() {
                back.onFinish("继续游戏", 2);
            }
        });
    }

    public void submitExtendDataRoleLogin(Activity activity, final RoleData data) {
        Logger.d("****SDK角色登录统计**");
        Logger.d(String.valueOf(data));
        // Null role data is logged as "null" and no 7013 request is sent; sendExtendDataRoleCreate
        // treats null the same way for 7012.
        if (data != null) {
            doApiRequest(7013, new PluginTransportData.Builder().setModel_data(data).build());
        }
    }

    public void sendExtendDataRoleCreate(Activity activity, final RoleData data) {
        Logger.d("****SDK角色创建统计**");
        Logger.d(String.valueOf(data));
        if (data != null) {
            doApiRequest(7012, new PluginTransportData.Builder().setModel_data(data).build());
        }
    }

}
