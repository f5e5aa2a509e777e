/*
 * Facade over CommonSdkManger: each public method forwards to the shared manager fetched when the
 * singleton is built, adding only logging or small choices. The init methods wrap the game's
 * QxSdkCallBack in a CommonSdkCallBack that forwards events and runs appGameExecute when init or
 * login completes. appGameExecute reads the DALVOTOR_CLIENTTYPE meta-data. For "appGame", it
 * caches the guid from the login data under a preferences key and, on a later init, starts login
 * by itself when a cached id exists. onPause and onResume call controlFlowView with false and true
 * instead of forwarding those lifecycle calls.
 */
package com.evvanor.game.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import cn.dalvotor.commonsdk.CommonSdkManger;
import cn.dalvotor.commonsdk.api.CommonSdkCallBack;
import cn.dalvotor.commonsdk.entry.CommonSdkChargeInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkExtendData;
import cn.dalvotor.commonsdk.entry.CommonSdkInitInfo;
import cn.dalvotor.commonsdk.util.Logger;
import cn.dalvotor.commonsdk.util.PhoneInfoUtil;
import cn.dalvotor.commonsdk.util.SpUtils;

import com.evvanor.game.base.config.SdkConfig;
import com.evvanor.game.sdk.util.futils.FLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对原有CommonSdkManger接口进行封装
 */

public class QxSDK {
    private static QxSDK instance;
    /**
     * Static and assigned in the constructor, so it is set once, when the singleton is first
     * built.
     */
    private static CommonSdkManger oldInstance;
    /**
     * Cached wrapper, tracked together with its activity and game callback in the two fields
     * below, so repeated init calls with the same pair reuse one wrapper.
     */
    static CommonSdkCallBack sdkCallBack;
    private static Activity sdkActivity;
    private static QxSdkCallBack sdkGameCallBack;

    /**
     * 角色 创建
     */
    public int RoleCreate = 0;

    /**
     * 角色 登陆
     */
    public int RoleLogin = 1;

    /**
     * 角色 升级
     */
    public int RoleLevelUp = 2;

    private QxSDK() {
        oldInstance = CommonSdkManger.getInstance();
    }

    /**
     * 获取单例
     */
    public static synchronized QxSDK getInstance() {
        if (instance == null) {
            instance = new QxSDK();
        }
        return instance;
    }

    // Instance Method

    /**
     * Application onCreate
     */

    public void applicationOnCreate(Application application) {
        // QxSdkApplication calls this before its own super.onCreate.
        oldInstance.initGamesApi(application);
    }

    /**
     * Application attachBaseContext
     */

    public void applicationAttachBaseContext(Context base) {
        oldInstance.attachBaseContext(base);
    }

    /**
     * Activity onCreate方法
     */
    public void onCreate(Activity mainActivity) {

    }

    /**
     * Activity 初始化
     */

    public void init(final Activity mainActivity, final CommonSdkInitInfo commonSdkInitInfo,
                     final QxSdkCallBack mQxSdkCallBack) {
        // setCommonCallBack builds or reuses the wrapper before the manager's init runs, so init
        // and login completions reach appGameExecute.
        oldInstance.initCommonSdk(mainActivity, commonSdkInitInfo, setCommonCallBack(mainActivity, mQxSdkCallBack));
    }

    /**
     * Activity 初始化，并指定游戏类型
     */

    public void init(final Activity mainActivity, final CommonSdkInitInfo commonSdkInitInfo,
                     QxGameType gamyType, final QxSdkCallBack mQxSdkCallBack) {
        //将游戏类型写入SdkConfig
        SdkConfig.getInstance().setGameType(gamyType);
        // The game type is stored first, so SdkConfig.getGameType returns the mapped string
        // instead of reading the manifest.
        init(mainActivity, commonSdkInitInfo, mQxSdkCallBack);
    }

    /**
     * Activity
     * <p>
     * 初始化 - 无敏感权限申请
     */

    public void initNoPermission(Activity mainActivity, CommonSdkInitInfo commonSdkInitInfo,
                                 QxSdkCallBack mQxSdkCallBack) {
        // Same callback wiring as init, but through the manager's init path without sensitive
        // permission requests.
        oldInstance.initNoPermissionCommonSdk(mainActivity, commonSdkInitInfo, setCommonCallBack(mainActivity, mQxSdkCallBack));
    }

    /**
     * Activity 登陆
     */

    public void login(Activity mainActivity) {
        // Passes null as the second argument of showLoginView; appGameExecute also calls this for
        // automatic login.
        oldInstance.showLoginView(mainActivity, null);
    }

    /**
     * Activity 切换账号
     */

    public void reLogin(Activity mainActivity) {
        Logger.d("---切换账号登陆---");
        oldInstance.showReLogionView(mainActivity, null);
    }

    /**
     * Activity 登出
     */

    public void loginOut(Activity mainActivity) {
        Logger.d("---退出账号登陆---");
        oldInstance.logOut(mainActivity);
    }

    /**
     * Activity 支付
     */

    public void charge(Activity mainActivity, CommonSdkChargeInfo commonSdkChargeInfo) {
        // commonSdkChargeInfo must be non-null, because toString is called for the log before the
        // call is forwarded.
        FLogger.d("commonSdkChargeInfo:" + commonSdkChargeInfo.toString());
        oldInstance.showChargeView(mainActivity, commonSdkChargeInfo);
    }

    /**
     * Activity 显示退出界面
     */

    public boolean showExitView(Activity mainActivity) {
        return oldInstance.ShowExitView(mainActivity);

    }

    /**
     * Activity 是否提供退出界面
     */
    public boolean hasExitView(Context mainActivity) {
        return oldInstance.hasExitView(mainActivity);
    }

    /**
     * Activity 设置角色信息
     * @param mainActivity  主Activity
     * @param mode          0 创建     1 登陆      2 升级
     * @param commonSdkExtendData 角色数据
     */

    public void setGameRoleInfo(final Activity mainActivity, CommonSdkExtendData commonSdkExtendData,
                                int mode) {
        // mode is compared with the instance fields RoleCreate, RoleLogin and RoleLevelUp (0, 1,
        // 2), and any other value sends nothing. Example: mode 2 logs and calls
        // sendExtendDataRoleLevelUpdate. commonSdkExtendData must be non-null for the log line.
        if (mode == RoleCreate) {
            FLogger.d("角色创建:" + commonSdkExtendData.toString());
            oldInstance.sendExtendDataRoleCreate(mainActivity, commonSdkExtendData);
        } else if (mode == RoleLogin) {
            FLogger.d("角色登录:" + commonSdkExtendData.toString());
            oldInstance.sendExtendData(mainActivity, commonSdkExtendData);
        } else if (mode == RoleLevelUp) {
            FLogger.d("角色升级:" + commonSdkExtendData.toString());
            oldInstance.sendExtendDataRoleLevelUpdate(mainActivity, commonSdkExtendData);
        }
    }


    // Activity life cycle methods

    public void onRestart(Activity mainActivity) {
        oldInstance.onRestart(mainActivity);
    }

    public void onStart(Activity mainActivity) {
        oldInstance.onStart(mainActivity);
    }

    public void onPause(Activity mainActivity) {
        // Pause and resume are not forwarded as lifecycle calls; they toggle controlFlowView off
        // and on.
        oldInstance.controlFlowView(mainActivity, false);
    }

    public void onResume(Activity mainActivity) {
        oldInstance.controlFlowView(mainActivity, true);
    }

    public void onStop(Activity mainActivity) {
        oldInstance.onStop(mainActivity);
    }

    public void onDestroy(Activity mainActivity) {
        oldInstance.onDestroy(mainActivity);

    }

    public void onNewIntent(Intent intent) {
        oldInstance.onNewIntent(intent);

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        oldInstance.onActivityResult(requestCode, resultCode, data);

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        oldInstance.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    public void onConfigurationChanged(Configuration newConfig) {
        oldInstance.onConfigurationChanged(newConfig);

    }

    /**
     * 回调，在首次调用及Activity或游戏回调改变时创建
     */
    private CommonSdkCallBack setCommonCallBack(final Activity mainActivity,
                                                final QxSdkCallBack mQxSdkCallBack) {
        // Example: a second init with the same activity and callback gets the cached wrapper back.
        // A new activity or callback builds a fresh wrapper that captures the new pair, and the
        // old wrapper is no longer returned.
        if (sdkCallBack == null || sdkActivity != mainActivity || sdkGameCallBack != mQxSdkCallBack) {
            sdkActivity = mainActivity;
            sdkGameCallBack = mQxSdkCallBack;
            sdkCallBack = new CommonSdkCallBack() {

                @Override
                public void ReloginOnFinish(String data, int code) {
                    FLogger.d("有进来？");
                    if (mQxSdkCallBack != null) {
                        mQxSdkCallBack.ReloginOnFinish(data, code);
                    }
                }

                @Override
                public void logoutOnFinish(String data, int code) {
                    if (mQxSdkCallBack != null) {
                        mQxSdkCallBack.logoutOnFinish(data, code);
                    }
                }

                @Override
                public void loginOnFinish(String data, int code) {
                    // The login data goes to appGameExecute before the game's callback, so the
                    // guid is cached first.
                    appGameExecute(mainActivity, 1, data);
                    if (mQxSdkCallBack != null) {
                        mQxSdkCallBack.loginOnFinish(data, code);
                    }
                }

                @Override
                public void initOnFinish(String data, int code) {
                    // For appGame clients, init completion can open the login view before the
                    // game's initOnFinish runs.
                    appGameExecute(mainActivity, 0, null);
                    if (mQxSdkCallBack != null) {
                        mQxSdkCallBack.initOnFinish(data, code);
                    }

                }

                @Override
                public void exitViewOnFinish(String data, int code) {
                    if (mQxSdkCallBack != null) {
                        mQxSdkCallBack.exitViewOnFinish(data, code);
                    }

                }

                @Override
                public void chargeOnFinish(String data, int code) {
                    if (mQxSdkCallBack != null) {
                        mQxSdkCallBack.chargeOnFinish(data, code);
                    }

                }

                // Adult and real-name results are not forwarded to QxSdkCallBack.
                @Override
                public void getAdultOnFinish(String data, int code) {

                }

                @Override
                public void realNameOnFinish(int age) {

                }

            };
        }
        return sdkCallBack;
    }

    /**
     * Set only when init finds the appGame client type, and never reset to false.
     */
    private boolean isAppGame = false;
    /**
     * Preferences key under which the cached guid is stored and read.
     */
    private String appGameUserIdCacheKey = "qxyx_guid";

    /**
     * appGame 根据游戏类型，判断后 初始化登陆
     *
     * @param type 0 初始化完成，1 登陆完成
     * @param data 登陆返回的数据
     */
    private void appGameExecute(final Activity activity, int type, String data) {
        switch (type) {
            case 0:
                // 判断是否为appgame
                if (PhoneInfoUtil.getMetaData(activity, "DALVOTOR_CLIENTTYPE").equals("appGame")) {
                    // A non-empty guid cached by an earlier login opens the login view without the
                    // game calling login.
                    isAppGame = true;
                    String userId = SpUtils
                            .getStringValue(activity, appGameUserIdCacheKey);
                    if (!TextUtils.isEmpty(userId)) {
                        QxSDK.this.login(activity);
                    }
                }
                break;
            case 1:
                // Login data is parsed only after init has marked the client as appGame.
                if (!isAppGame) {
                    return;
                }
                // Example: data {"guid":"abc"} stores abc under qxyx_guid; a missing guid or
                // malformed data throws JSONException, which is printed, and nothing is stored.
                try {
                    // 缓存用户id
                    String userId = new JSONObject(data).getString("guid");
                    if (!TextUtils.isEmpty(userId)) {
                        SpUtils.setStringValue(activity, appGameUserIdCacheKey, userId);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

}
