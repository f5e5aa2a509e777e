/*
 * The contract for the SDK manager that CommonSdkMangerImpl implements. It covers SDK
 * initialization, the login, charge, exit and real-name screens, role data reports, forwarding of
 * Activity lifecycle and result callbacks, channel and version queries, and runtime permission
 * handling. Most methods take the Activity they act on. onActivityResult, onNewIntent,
 * onConfigurationChanged and onWindowFocusChanged take none, so an implementation must keep an
 * Activity or Context from an earlier call such as initCommonSdk.
 */
package cn.dalvotor.commonsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;

import cn.dalvotor.commonsdk.api.CommonSdkCallBack;
import cn.dalvotor.commonsdk.api.CommonSdkPermissionCallBack;
import cn.dalvotor.commonsdk.api.CommonSdkRealNameCallBack;
import cn.dalvotor.commonsdk.api.DALVOTORCallback;
import cn.dalvotor.commonsdk.entry.CommonSdkChargeInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkExtendData;
import cn.dalvotor.commonsdk.entry.CommonSdkInitInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkLoginInfo;

public interface ISdkManager {
    /**
     * There are two initialization entry points; in CommonSdkMangerImpl only initCommonSdk stores
     * the Activity and Context that later callbacks rely on, while initNoPermissionCommonSdk just
     * forwards.
     */
    void initNoPermissionCommonSdk(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack back);
    void initCommonSdk(Activity context, CommonSdkInitInfo initInfo, CommonSdkCallBack commonSdkCallBack);

    void showLoginView(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo);

    void showChargeView(Activity activity, CommonSdkChargeInfo commonSdkChargeInfo);

    boolean showExitView(Activity activity);

    void showReLogionView(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo);

    /**
     * CommonSdkMangerImpl also forwards onResume for true and onPause for false here, so this call
     * doubles as lifecycle forwarding.
     */
    void controlFlowView(Activity activity, boolean isShow);

    void onDestroy(Activity activity);

    void sendExtendData(Activity mainActivity, CommonSdkExtendData commonSdkExtendData);

    void sendExtendDataRoleCreate(Activity mainActivity, CommonSdkExtendData extendData);

    void sendExtendDataRoleLevelUpdate(Activity mainActivity, CommonSdkExtendData extendData);

    void sendExtendDataRoleMsg(Activity mainActivity, CommonSdkExtendData commonSdkExtendData);

    void sendExtendDataRoleTask(final Activity mainActivity, CommonSdkExtendData extendData);

    void sendExtendDataRoleHonor(final Activity mainActivity, CommonSdkExtendData extendData);

    void updateApk(Context context, boolean isSdk, Handler handler);

    void onStop(Activity activity);

    void onWindowFocusChanged();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onRestart(Activity activity);

    void onStart(Activity activity);

    void onNewIntent(Intent intent);

    void onConfigurationChanged(Configuration newConfig);

    /**
     * The platform channel id is numeric while the KKK channel id is a String; both are read from
     * the Context passed in.
     */
    int getPlatformChanleId(Context context);

    String getKKKChanleId(Context context);

    String getPlatformChannelName();

    String getCurrentVersionName();

    String getCurrentCommonSdkVersionName();

    String getCurrentUserId(Activity mActivity);

    void initPluginInAppcation(Context context);

    void initPluginInAppcation(Application application, Context context);

    void initGamesApi(Application application);

    boolean hasExitView(Context context);

    void logOut(Activity mActivity);

    void sysUserId(String userId);

    void postGiftCode(String json);

    void showReLoginBefore(Activity activity);

    void openGmPage(Context context, String url);

    int getUserAge();

    void getVipGrade(final DALVOTORCallback callback);

    void initWelcomeActivity(Activity contex, final DALVOTORCallback back);

    void share(String title, String description);

    void startAdvert(Activity activity);

    void applyForPermission(Activity context, String[] permissions, CommonSdkPermissionCallBack back);

    /**
     * Takes the same arguments as Activity.onRequestPermissionsResult, so the host Activity can
     * pass its own values straight through.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void showRealNameActivity(Activity mActivity, CommonSdkRealNameCallBack realNameCallBack);

    boolean shouldShowRequestPermissionRationaleCompat(Activity mContext, String permission);

    void goToSetting(Activity activity);

    String getOrderId();

    void go2SwitchEnvironment(Activity activity);

    void openImmersive();

    void clearActivate(Activity activity);
}
