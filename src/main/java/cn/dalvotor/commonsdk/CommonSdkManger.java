/*
 * Singleton facade that forwards game-side calls to an ISdkManager implementation loaded at
 * runtime by DexUtils.dexLoader. The implementation lives in a static field that getSdkManager
 * fills lazily. Only attachBaseContext, both initPluginInAppcation overloads,
 * initNoPermissionCommonSdk, initCommonSdk and initGamesApi go through that loader. Every other
 * forwarding method reads the static field directly, so one of the loading calls must run first.
 * Most methods are one-line delegations, some of which log their argument first; a few answer
 * locally, such as getCommonSDKVersion, showRealNameActivity and showRequestDataView. Two static
 * helpers look up a process name from a pid.
 */
package cn.dalvotor.commonsdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import cn.dalvotor.commonsdk.api.CommonSdkCallBack;
import cn.dalvotor.commonsdk.api.CommonSdkPermissionCallBack;
import cn.dalvotor.commonsdk.api.CommonSdkRealNameCallBack;
import cn.dalvotor.commonsdk.api.DALVOTORCallback;
import cn.dalvotor.commonsdk.entry.CommonSdkChargeInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkExtendData;
import cn.dalvotor.commonsdk.entry.CommonSdkInitInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkLoginInfo;
import cn.dalvotor.commonsdk.httpdns.config.Constants;
import cn.dalvotor.commonsdk.module.demo.ui.CommonDataShowDialog;
import cn.dalvotor.commonsdk.module.dex.impl.DexUtils;
import cn.dalvotor.commonsdk.util.Logger;

import com.evvanor.game.sdk.util.futils.FLogger;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonSdkManger {


    private Activity mActivity;
    private Context mContext;
    /**
     * Created on first getInstance call and kept for the life of the process.
     */
    private static CommonSdkManger instance;
    /**
     * Static, so one loaded implementation is shared by all callers; it stays null until
     * getSdkManager runs.
     */
    private static ISdkManager sdkManagerImpl;

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized CommonSdkManger getInstance() {
        if (instance == null) {
            instance = new CommonSdkManger();
        }
        return instance;
    }

    /**
     * Loads the implementation only once; the context of the first caller is the one used for
     * loading, and later contexts are ignored.
     */
    private ISdkManager getSdkManager(Context mContext) {
        if (sdkManagerImpl == null) {
            sdkManagerImpl = DexUtils.dexLoader(mContext);
        }
        return sdkManagerImpl;
    }

    @Deprecated
    public void initPluginInAppcation(Context mContext) {
        attachBaseContext(mContext);
    }

    public void attachBaseContext(Context mContext) {

        // Plugin init runs once before the MultiDex check, whether or not MultiDex is present.
        getInstance().getSdkManager(mContext).initPluginInAppcation(mContext);
        Class multiDexClass = null;
        try {
            // Failure to find the class is swallowed, leaving multiDexClass null so the MultiDex
            // block is skipped.
            multiDexClass = Class.forName("android.support.multidex.MultiDex");
        }catch (Exception e){

        }
        if(multiDexClass != null){
            try {
                // install is a static method, so it is invoked with a null receiver; a failure
                // here is only logged and the second init below still runs.
                Method m = multiDexClass.getMethod("install", Context.class);
                m.invoke(null, mContext);
            } catch (Exception e) {
                Logger.d("dont need multidex");
            }
            // Runs the plugin init a second time on the already cached implementation, because
            // getSdkManager does not reload once the field is set.
            getInstance().getSdkManager(mContext).initPluginInAppcation(mContext);
        }
    }

    /**
     * Scans the running processes for a matching pid and returns its name; returns null if the
     * ActivityManager or the process list is missing or no entry matches.
     */
    public static String getCurrentProcessNameByActivityManager(Context context, int pid) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
            if (null != runningAppProcesses) {
                for (ActivityManager.RunningAppProcessInfo pi : runningAppProcesses) {
                    if (pi.pid == pid)
                        return pi.processName;
                }
            }
        }
        return null;
    }
    /**
     * Same lookup as above, but it assumes getSystemService returns a non-null ActivityManager.
     */
    public static String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    public void initPluginInAppcation(Application application, Context mContext) {
        getSdkManager(mContext).initPluginInAppcation(application, mContext);
    }

    public void initNoPermissionCommonSdk(Activity mContext, CommonSdkInitInfo commonSdkInitInfo, CommonSdkCallBack mCallBack) {
        getSdkManager(mContext).initNoPermissionCommonSdk(mContext, commonSdkInitInfo, mCallBack);
    }

    public void initCommonSdk(final Activity mContext, final CommonSdkInitInfo commonSdkInitInfo,
                              final CommonSdkCallBack mCallBack) {
        // Activity.runOnUiThread runs the task at once when called on the UI thread and queues it
        // otherwise, so whether it runs before or after the line below depends on the calling
        // thread.
        mContext.runOnUiThread(
                new Runnable() {
                    public void run() {
                        initNoPermissionCommonSdk(mContext, commonSdkInitInfo, mCallBack);
                    }
                }
        );
        // Called on the caller's thread, so both the no-permission init and this full init reach
        // the implementation.
        getSdkManager(mContext).initCommonSdk(mContext, commonSdkInitInfo, mCallBack);

    }

    public void showLoginView(Activity mContext, CommonSdkLoginInfo commonSdkLoginInfo) {

        // Reads the static implementation directly, so an init or attach call must already have
        // loaded it.
        Log.i("commonsdk", "当前融合版本" + sdkManagerImpl.getCurrentCommonSdkVersionName());
        Log.i("commonsdk", "当前sdk版本" + sdkManagerImpl.getCurrentVersionName());
        sdkManagerImpl.showLoginView(mContext, commonSdkLoginInfo);

    }



    public void clearActivate(Activity mContext) {
        sdkManagerImpl.clearActivate(mContext);

    }

    public void showChargeView(Activity mContext, CommonSdkChargeInfo commonSdkChargeInfo) {
        // toString is called on the charge info before delegating, so it must not be null.
        FLogger.d("commonSdkChargeInfo:" + commonSdkChargeInfo.toString());
        sdkManagerImpl.showChargeView(mContext, commonSdkChargeInfo);
    }

    /**
     * Returns the implementation's answer, letting the caller decide whether to show its own exit
     * flow.
     */
    public boolean ShowExitView(Activity mContext) {
        return sdkManagerImpl.showExitView(mContext);
    }

    public void showReLogionView(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
        Logger.d("---切换账号登陆---");
        sdkManagerImpl.showReLogionView(activity, commonSdkLoginInfo);
    }

    public void controlFlowView(Activity mContext, boolean isShowFloatView) {
        sdkManagerImpl.controlFlowView(mContext, isShowFloatView);
    }

    public void onDestroy(Activity activity) {
        sdkManagerImpl.onDestroy(activity);
    }

    @Deprecated
    public void DoRelease(Activity activity) {
        onDestroy(activity);
    }

    public void sendExtendData(final Activity mainActivity, CommonSdkExtendData commonSdkExtendData) {
        // Logs the whole extend-data object, so a null argument fails before reaching the
        // implementation.
        FLogger.d(commonSdkExtendData.toString());
        sdkManagerImpl.sendExtendData(mainActivity, commonSdkExtendData);
    }

    public void sendExtendDataRoleCreate(final Activity mainActivity, CommonSdkExtendData commonSdkExtendData) {
        FLogger.d(commonSdkExtendData.toString());
        sdkManagerImpl.sendExtendDataRoleCreate(mainActivity, commonSdkExtendData);
    }

    public void sendExtendDataRoleHonor(final Activity mainActivity, CommonSdkExtendData commonSdkExtendData) {
    }

    public void sendExtendDataRoleMsg(final Activity mainActivity, CommonSdkExtendData commonSdkExtendData) {
    }

    public void sendExtendDataRoleLevelUpdate(final Activity mainActivity, CommonSdkExtendData commonSdkExtendData) {
        FLogger.d(commonSdkExtendData.toString());
        sdkManagerImpl.sendExtendDataRoleLevelUpdate(mainActivity, commonSdkExtendData);
    }

    public void sendExtendDataRoleTask(final Activity mainActivity, CommonSdkExtendData commonSdkExtendData) {
    }

    public void onCreate(Context mContext) {

    }

    public void openImmersive() {
        Logger.d("openImmersive");
    }

    @Deprecated
    public void dalvotorApiApplyforPermission(Activity mContext, String[] permissions, CommonSdkPermissionCallBack mPermissionCallBack) {
        // Deprecated, but it still forwards to the implementation's applyForPermission.
        sdkManagerImpl.applyForPermission(mContext, permissions, mPermissionCallBack);
    }

    public void share(String sharePic, String shareName) {
        Logger.d("share");
        sdkManagerImpl.share(sharePic, shareName);
    }

    public void startAdvert(Activity mContext) {
        sdkManagerImpl.startAdvert(mContext);
    }

    public void updateApk(Context mContext, boolean isZsdk, Handler handler) {
        sdkManagerImpl.updateApk(mContext, isZsdk, handler);
    }

    @Deprecated
    public void logOut(Activity activity) {
        sdkManagerImpl.logOut(activity);
    }

    public void onStop(Activity mainActivity) {
        sdkManagerImpl.onStop(mainActivity);
    }

    public void onWindowFocusChanged() {
        sdkManagerImpl.onWindowFocusChanged();
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        sdkManagerImpl.onActivityResult(requestCode, resultCode, data);
    }

    private void onPause(Activity mainActivity) {
        sdkManagerImpl.onPause(mainActivity);
    }

    private void onResume(Activity mainActivity) {
        sdkManagerImpl.onResume(mainActivity);
    }

    public void onRestart(Activity mainActivity) {
        sdkManagerImpl.onRestart(mainActivity);
    }

    public void onStart(Activity mainActivity) {
        sdkManagerImpl.onStart(mainActivity);
    }

    public void onNewIntent(Intent intent) {
        sdkManagerImpl.onNewIntent(intent);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        sdkManagerImpl.onConfigurationChanged(newConfig);
    }


    public String getOrderId() {
        return sdkManagerImpl.getOrderId();
    }


    /**
     * 平台渠道号
     */
    public int getPlatformChanleId(Context mContext) {
        return sdkManagerImpl.getPlatformChanleId(mContext);
    }

    /**
     * 平台渠道名称
     */


    public String getPlatformChannelName() {
        return sdkManagerImpl.getPlatformChannelName();

    }

    /**
     * 获取渠道号
     */

    public String getChanleId(Context ctx) {

        // The channel id comes from the implementation's getKKKChanleId.
        return sdkManagerImpl.getKKKChanleId(ctx);
    }


    /**
     * 获取当前版本名称
     */
    public String getCurrentVersionName() {
        return sdkManagerImpl.getCurrentVersionName();
    }

    /**
     * 获取当前融合版本名称
     */

    public String getCurrentCommonSdkVersionName() {
        return sdkManagerImpl.getCurrentCommonSdkVersionName();
    }

    /**
     * 获取当前用户id
     */

    public String getCurrentUserId(Activity activity) {
        return sdkManagerImpl.getCurrentUserId(activity);
    }


    /**
     * 融合版本初始化
     */

    public void initGamesApi(Application application) {

        // Goes through getSdkManager, so this can be the first call that loads the implementation,
        // with the Application as the loading context.
        getInstance().getSdkManager(application).initGamesApi(application);
    }



    /**
     * 是否有退出界面
     */
    public boolean hasExitView(Context mContext) {
        // Reads the loaded implementation, so an init call must come first, as with the other
        // plain delegations.
        return sdkManagerImpl.hasExitView(mContext);
    }


    /**
     * 向sdk发送游戏对应的用户id
     */
    public void sysUserId(String userId) {

        sdkManagerImpl.sysUserId(userId);
    }

    /**
     * 领取礼包发送
     */
    public void postGiftCode(String json) {

        sdkManagerImpl.postGiftCode(json);
    }


    /**
     * 重新登录前调用
     */

    public void showReLoginBefore(Activity activity) {
        sdkManagerImpl.showReLoginBefore(activity);
    }


    /**
     * 打开GM页面
     */
    public void openGmPage(Context context, String packName) {

        sdkManagerImpl.openGmPage(context, packName);
    }


    /**
     * 获取年龄
     */

    public int getUserAge() {
        return sdkManagerImpl.getUserAge();

    }


    public void getVipGrade(final DALVOTORCallback callback) {
        sdkManagerImpl.getVipGrade(callback);
    }


    /**
     * 融合版本号
     */
    public String getCommonSDKVersion() {
        // Answered from a local constant rather than the loaded implementation, so it works before
        // anything is loaded.
        return Constants.SDK_Version;
    }

    @Deprecated
    public void showRealNameActivity(Activity activity, CommonSdkRealNameCallBack realNameCallBack) {
        // Builds a fixed result with code 0 and message "已实名" without asking the implementation;
        // the callback is invoked synchronously on the caller's thread.
        JSONObject object = new JSONObject();
        try {
            object.put("code", 0);
            object.put("msg", "已实名");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        realNameCallBack.OnRealNameResult(object);
    }

    /**
     * 参数 需要处理权限的 activity
     * 权限名称,如:Manifest.permission.READ_PHONE_STATE
     */
    public boolean shouldShowRequestPermissionRationaleCompat(Activity activity, String permission) {

        // Forwards to the loaded implementation, which decides whether a rationale should be shown
        // for the permission.
        return sdkManagerImpl.shouldShowRequestPermissionRationaleCompat(activity, permission);
    }

    /**
     * 打开应用权限设置界面
     */
    public void goToSetting(Activity activity) {
        sdkManagerImpl.goToSetting(activity);
    }


    /**
     * 环境切换
     */

    public void go2SwitchEnvironment(Activity activity) {
        // Forwards to the loaded implementation, which handles the environment switch for this
        // activity.
        sdkManagerImpl.go2SwitchEnvironment(activity);
    }


    public void showRequestDataView(Activity activity, View view) {

        // A new dialog is created on each call, bound to the activity, and shown through the
        // framework FragmentManager with an empty tag.
        CommonDataShowDialog mCommonDataShowDialog = new CommonDataShowDialog();
        mCommonDataShowDialog.setContext(activity);
        mCommonDataShowDialog.show(activity.getFragmentManager(), "");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Passes permission results straight to the implementation, which has to match the request
        // code it issued.
        sdkManagerImpl.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }




}
