/*
 * Wraps a single CommonSdkManger behind a lazily created singleton and passes login, charge, exit,
 * role-data and activity lifecycle calls straight to it. openH5Game records the caller's platform
 * info and callback, writes the channel and game ids into the client config, and marks the game as
 * a platform app before launching GameH5Activity. init registers a callback built by
 * setCommonCallBack, which hands each result on to the caller's QxSdkCallBack. On init and login
 * that callback first runs appGameExecute, so an "appGame" client caches the login guid and logs
 * in again by itself on a later init. applicationAttachBaseContext and applicationOnCreate are the
 * Application-side entry points.
 */
package com.evvanor.game.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import cn.dalvotor.commonsdk.CommonSdkManger;
import cn.dalvotor.commonsdk.api.CommonSdkCallBack;
import cn.dalvotor.commonsdk.entry.CommonSdkChargeInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkClientConfigInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkExtendData;
import cn.dalvotor.commonsdk.entry.CommonSdkInitInfo;
import cn.dalvotor.commonsdk.util.Logger;
import cn.dalvotor.commonsdk.util.PhoneInfoUtil;
import cn.dalvotor.commonsdk.util.SpUtils;

import com.evvanor.framework.plugin.msg.model.QxPlatformInfo;
import com.evvanor.game.base.config.SdkConfig;
import com.evvanor.game.common.QxGameType;
import com.evvanor.game.common.QxSdkCallBack;
import com.evvanor.game.sdk.util.futils.FLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class QxPlatformSDK {
    private static QxPlatformSDK instance;
    /**
     * Static, but assigned only in the private constructor, so every forwarding method depends on
     * getInstance having run at least once.
     */
    private static CommonSdkManger oldInstance;
    public QxPlatformCallBack callBack;
    public QxPlatformInfo platformInfo;
    /**
     * Together with sdkActivity and sdkGameCallBack, caches the last callback built by
     * setCommonCallBack and the activity and QxSdkCallBack it was built for.
     */
    static CommonSdkCallBack sdkCallBack;
    private static Activity sdkActivity;
    private static QxSdkCallBack sdkGameCallBack;

    /**
     * Mode values compared in setGameRoleInfo; a mode equal to none of the three sends nothing.
     */
    public int RoleCreate = 0;
    public int RoleLogin = 1; //角色登录
    public int RoleLevelUp = 2; //角色升级

    /**
     * Set in appGameExecute type 0 when init finishes with client type "appGame"; it gates the
     * guid caching of type 1, so it stays false until such an init has finished.
     */
    private boolean isAppGame = false;
    /**
     * SpUtils key under which the guid of the last appGame login is kept and then checked on the
     * next init.
     */
    private String appGameUserIdCacheKey = "qxyx_guid";

    private QxPlatformSDK() {
        oldInstance = CommonSdkManger.getInstance();
    }

    /**
     * 同步方法，以免单例模式创建多个实例
     */
    public static synchronized QxPlatformSDK getInstance() {
        if (instance == null) {
            instance = new QxPlatformSDK();
        }
        return instance;
    }

    /**
     * 启动H5游戏
     *
     * @param activity
     * @param callBack
     */
    public void openH5Game(final Activity activity, QxPlatformInfo platformInfo, QxPlatformCallBack callBack) {
        // Both values are only stored on the instance; no method in this class reads them again.
        this.callBack = callBack;
        this.platformInfo = platformInfo;

        //初始化渠道配置
        CommonSdkClientConfigInfo mSdkClientInfo = CommonSdkClientConfigInfo.getInstance(activity);
        mSdkClientInfo.setChannelId(platformInfo.getChannelId());
        mSdkClientInfo.setGameId(platformInfo.getGameId());
        // The app id is filled from the game id too, so the two config values always match after
        // this call.
        mSdkClientInfo.setAppId(platformInfo.getGameId());

        // These shared flags change behaviour elsewhere, e.g. SdkApiImpl.showloginView sees
        // isPlatformApp and opens login without any permission prompt.
        SdkConfig.getInstance().setGameType(QxGameType.PlatformGame);
        SdkConfig.getInstance().setPlatformApp(true);
        SdkConfig.getInstance().setGameName(platformInfo.getGameName());

        Intent intent = new Intent(activity, GameH5Activity.class);
        activity.startActivity(intent);
    }

    /**
     * 在Application的oncreate中调用初始化
     */
    public void applicationOnCreate(Application context) {
        oldInstance.initGamesApi(context);
    }

    /**
     * 在Application的attachBaseContext中调用初始化
     */
    public void applicationAttachBaseContext(Context context) {
        oldInstance.attachBaseContext(context);
    }


    /**
     * 请在activty 中进行初始化工作请在activty的onResume方法中控制悬浮窗的显示
     */
    public void init(final Activity context, final QxSdkCallBack mQxSdkCallBack) {
        CommonSdkInitInfo mCommonSdkInitInfo = new CommonSdkInitInfo();

        // Landscape is hard-coded to false, so this init always reports portrait whatever the
        // caller's screen is.
        mCommonSdkInitInfo.setLandScape(false);

        // setCommonCallBack returns the cached callback when the activity and QxSdkCallBack are
        // the same as on the previous call, and builds a new one otherwise.
        oldInstance.initCommonSdk(context, mCommonSdkInitInfo, setCommonCallBack(context, mQxSdkCallBack));

    }


    /**
     * 不检查权限的初始化
     */
    private void initNoPermission(Activity context, CommonSdkInitInfo initInfo,
                                  QxSdkCallBack mQxSdkCallBack) {
        // Same callback path as init, but goes through the no-permission variant with init info
        // supplied by the caller.
        oldInstance.initNoPermissionCommonSdk(
                context, initInfo, setCommonCallBack(context, mQxSdkCallBack));

    }

    public void login(Activity context) {
        // No callback is passed for this call; the callback registered through init is the only
        // result path this class sets up. appGameExecute also calls this for automatic login.
        oldInstance.showLoginView(context, null);
    }

    /**
     * 重新登录就是切换帐号
     */
    public void reLogin(Activity mainActivity) {
        Logger.d("---切换账号登陆---");
        oldInstance.showReLogionView(mainActivity, null);

    }


    public void loginOut(Activity mainActivity) {
        Logger.d("---退出账号登陆---");
        oldInstance.logOut(mainActivity);

    }


    public void charge(Activity context, CommonSdkChargeInfo mCommonSdkChargeInfo) {
        // toString is called on the charge info before forwarding, so a null charge info throws
        // here and never reaches the manager.
        FLogger.d("commonSdkChargeInfo:" + mCommonSdkChargeInfo.toString());
        oldInstance.showChargeView(context, mCommonSdkChargeInfo);

    }

    /**
     * 是否需要显示退出游戏,如果有，则在显示退出游戏界面
     *
     * @param context
     * @return
     */
    public boolean showExitView(Activity context) {
        return oldInstance.ShowExitView(context);
    }

    /**
     * 是否需要显示退出游戏,
     *
     * @param context
     * @return
     */
    public boolean hasExitView(Context context) {
        // Takes any Context and only asks the manager, while showExitView needs an Activity
        // because it may show the exit screen.
        return oldInstance.hasExitView(context);
    }

    /**
     * 游戏数据统计
     *
     * @param mainActivity
     * @param extendData
     * @param mode
     */
    public void setGameRoleInfo(final Activity mainActivity, CommonSdkExtendData extendData, int mode) {
        // Modes are tested in the order create, login, level up; e.g. mode 1 logs "角色登录" and calls
        // sendExtendData. extendData.toString runs before the send, so a null extendData throws.
        if (mode == RoleCreate) {
            FLogger.d("角色创建:" + extendData.toString());
            oldInstance.sendExtendDataRoleCreate(mainActivity, extendData);
        } else if (mode == RoleLogin) {
            FLogger.d("角色登录:" + extendData.toString());
            oldInstance.sendExtendData(mainActivity, extendData);
        } else if (mode == RoleLevelUp) {
            FLogger.d("角色升级:" + extendData.toString());
            oldInstance.sendExtendDataRoleLevelUpdate(mainActivity, extendData);
        }
    }

    /**
     * 调用一些不常用的生命周期
     *
     * @param activity
     */
    public void onCreate(Activity activity) {
    }

    public void onRestart(Activity activity) {
        oldInstance.onRestart(activity);
    }

    public void onStart(Activity activity) {
        oldInstance.onStart(activity);
    }

    public void onPause(Activity activity) {
        // Pause and resume are mapped to hiding and showing the floating window rather than to
        // lifecycle calls of the same name.
        oldInstance.controlFlowView(activity, false);
    }

    public void onResume(Activity activity) {
        oldInstance.controlFlowView(activity, true);
    }

    public void onStop(Activity activity) {
        oldInstance.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        oldInstance.onDestroy(activity);
    }

    public void onNewIntent(Intent data) {

        oldInstance.onNewIntent(data);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        oldInstance.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        oldInstance.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onConfigurationChanged(Configuration newConfig) {

        oldInstance.onConfigurationChanged(newConfig);
    }

    private CommonSdkCallBack setCommonCallBack(final Activity context, final QxSdkCallBack mQxSdkCallBack) {
        // The callback is kept static and built again when init brings another activity or
        // QxSdkCallBack, so results reach those of the latest init.
        if (sdkCallBack == null || sdkActivity != context || sdkGameCallBack != mQxSdkCallBack) {
            sdkActivity = context;
            sdkGameCallBack = mQxSdkCallBack;

            // Each anonymous callback captures the context and mQxSdkCallBack parameters, not the
            // static fields, so one that has been replaced still reports to its own pair. E.g.
            // init(a, cb) twice reuses one object, while init(b, cb) builds a new one and the old
            // one keeps a.
            sdkCallBack = new CommonSdkCallBack() {

                // Real-name and adult results are received but not passed on to the caller.
                @Override
                public void realNameOnFinish(int age) {

                }

                @Override
                public void initOnFinish(String data, int code) {
                    // Runs for every code before the caller's initOnFinish, so for an appGame
                    // client with a cached guid, login(context) starts before the caller hears
                    // that init finished.
                    appGameExecute(context, 0, null);
                    // A null QxSdkCallBack is allowed; the result is then handled only internally.
                    if (mQxSdkCallBack != null) {
                        mQxSdkCallBack.initOnFinish(data, code);
                    }
                }

                @Override
                public void loginOnFinish(String data, int code) {
                    // Type 1 caches the guid before the caller sees the login result; data
                    // is passed through unchanged.
                    appGameExecute(context, 1, data);
                    if (mQxSdkCallBack != null) {
                        mQxSdkCallBack.loginOnFinish(data, code);
                    }
                }

                @Override
                public void chargeOnFinish(String data, int code) {
                    if (mQxSdkCallBack != null) {
                        mQxSdkCallBack.chargeOnFinish(data, code);
                    }
                }

                @Override
                public void exitViewOnFinish(String data, int code) {
                    if (mQxSdkCallBack != null) {
                        mQxSdkCallBack.exitViewOnFinish(data, code);
                    }
                }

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
                public void getAdultOnFinish(String data, int code) {
                }
            };


        }
        return sdkCallBack;

    }

    /**
     * 主要处理一些appGame逻辑
     */
    private void appGameExecute(final Activity context, int type, String data) {
        // Type 0 follows init finishing and type 1 follows login finishing; any other type does
        // nothing.
        switch (type) {
            case 0: //初始化
                String clientType = PhoneInfoUtil.getMetaData(context, "DALVOTOR_CLIENTTYPE");
                // getMetaData's result is dereferenced directly, so a missing DALVOTOR_CLIENTTYPE
                // entry would throw here if it comes back null.
                if (clientType.equals("appGame")) {
                    isAppGame = true;
                    // The stored guid is only tested for emptiness; it is not passed to login.
                    String userId = SpUtils.getStringValue(context, appGameUserIdCacheKey);
                    if (!TextUtils.isEmpty(userId)) {
                        //登录
                        login(context);
                    }
                }
                break;
            case 1: //登录回调
                // Outside appGame the login data is never parsed and the cache is left untouched.
                if (!isAppGame) {
                    return;
                }
                try {
                    // A null or non-JSON data, or one without "guid", lands in the catch
                    // and leaves the cached value as it was.
                    JSONObject jsonObject = new JSONObject(data);
                    String guid = jsonObject.getString("guid");
                    // An empty guid is not written, e.g. {"guid":""} keeps the guid cached by an
                    // earlier login.
                    if (!TextUtils.isEmpty(guid)) {
                        SpUtils.setStringValue(context, appGameUserIdCacheKey, guid);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
