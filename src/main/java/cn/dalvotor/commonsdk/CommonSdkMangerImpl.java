/*
 * A process-wide singleton that implements ISdkManager by passing nearly every call to one
 * CommonSdkImpl built in the private constructor. It keeps the first Activity given to
 * initCommonSdk for the callbacks that arrive without one (onActivityResult, onNewIntent). It also
 * keeps a Context for channel-id lookups through PhoneInfoUtil; initCommonSdk fills it only when
 * empty, and initGamesApi overwrites it. A few methods add their own steps before or instead of
 * forwarding: rewriting the charge info, checking required role-data fields, checking the manifest
 * before opening the GM page, and recording the last permission result. Calls that read the stored
 * fields hand null onward unless initCommonSdk, or initGamesApi for the Context, has run first.
 */
package cn.dalvotor.commonsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.dalvotor.commonsdk.api.CommonSdkCallBack;
import cn.dalvotor.commonsdk.api.CommonSdkPermissionCallBack;
import cn.dalvotor.commonsdk.api.CommonSdkRealNameCallBack;
import cn.dalvotor.commonsdk.api.DALVOTORCallback;
import cn.dalvotor.commonsdk.api.IChannelInterface;
import cn.dalvotor.commonsdk.entry.CommonSdkChargeInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkExtendData;
import cn.dalvotor.commonsdk.entry.CommonSdkInitInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkLoginInfo;
import cn.dalvotor.commonsdk.httpdns.config.Constants;
import cn.dalvotor.commonsdk.module.gm.impl.GmPageActivity;
import cn.dalvotor.commonsdk.util.Logger;
import cn.dalvotor.commonsdk.util.PhoneInfoUtil;
import cn.dalvotor.commonsdk.util.ToastUtil;

import com.evvanor.framework.plugin.msg.commonsdk.model.CommonBackLoginInfo;

import java.util.List;

public class CommonSdkMangerImpl implements ISdkManager {
    /**
     * Assigned once in the constructor and never reassigned here, so every forwarding method
     * reaches the same CommonSdkImpl for the life of the process.
     */
    private CommonSdkImpl mImpl;
    /**
     * Only the first initCommonSdk call sets this; later calls with another Activity leave it
     * unchanged, so onActivityResult and onNewIntent keep forwarding that first Activity, or null
     * before any init.
     */
    private Activity mActivity;
    /**
     * Filled by initCommonSdk only when still null, and replaced unconditionally by initGamesApi;
     * when initGamesApi runs before initCommonSdk, the Application context stays here even after
     * initCommonSdk receives an Activity.
     */
    private Context mContext;
    private static CommonSdkMangerImpl instance;

    private CommonSdkMangerImpl() {
        if (mImpl == null) {
            mImpl = new CommonSdkImpl();
        }
    }

    @Override
    public void initNoPermissionCommonSdk(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack back) {
        mImpl.initNoPermission(activity, initInfo, back);
    }

    @Override
    public void initCommonSdk(Activity context, CommonSdkInitInfo initInfo, CommonSdkCallBack back) {
        if (mContext == null) {
            mContext = context;
        }
        if (mActivity == null) {
            mActivity = context;
        }
        if (mImpl == null) {
            Logger.d("mImpl == null");
        }
        mImpl.init(context, initInfo, back, null);
    }

    /**
     * Synchronized so that two threads making the first call cannot each build a separate instance
     * with its own CommonSdkImpl.
     */
    public static synchronized CommonSdkMangerImpl getInstance() {
        if (instance == null) {
            instance = new CommonSdkMangerImpl();
        }
        return instance;
    }

    @Override
    public void clearActivate(Activity activity) {
        mImpl.clearActivate(activity);
    }

    @Override
    public void showLoginView(Activity context, CommonSdkLoginInfo loginInfo) {
        Log.i("qxyx", "showLoginView");
        mImpl.login(context, loginInfo);
    }

    @Override
    public void showChargeView(Activity context, CommonSdkChargeInfo chargeInfo) {

        // Only the fields are null-checked; chargeInfo itself must be non-null, or getDes throws
        // NullPointerException before anything is forwarded.
        if (chargeInfo.getDes() != null) {
            System.out.println(chargeInfo.getDes());
        }
        if (chargeInfo.getProductId() != null) {
            System.out.println(chargeInfo.getProductId());
        }
        // The game's callback info is moved into the CP field and the original field is cleared
        // before charging, so mImpl sees it only under callBackInfoCP. A null callback info is
        // passed on as an empty string.
        chargeInfo.setCallBackInfoCP(chargeInfo.getCallBackInfo() == null ? "" : new String(chargeInfo.getCallBackInfo()));
        chargeInfo.setCallBackInfo("");
        mImpl.charge(context, chargeInfo);
    }

    @Override
    public boolean showExitView(Activity context) {
        return mImpl.showExitView(context);
    }

    @Override
    public void showReLogionView(Activity activity, CommonSdkLoginInfo loginInfo) {
        Log.i("commonsdk", "showReLogionView");
        mImpl.reLogin(activity, loginInfo);
    }

    public boolean showPersonView(Activity activity) {
        return mImpl.showPersonView(activity);
    }

    @Override
    public void controlFlowView(Activity activity, boolean isShow) {
        mImpl.controlFlow(activity, isShow);
        // Besides forwarding the flag, this also forwards the lifecycle: true calls onResume and
        // false calls onPause, so a caller that forwards its own onResume or onPause as well sends
        // each one twice.
        if (isShow) {
            Log.i("commonsdk", "onResume");
            onResume(activity);
        } else {
            Log.i("commonsdk", "onPause");
            onPause(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        System.out.println("*********释放接口调用*******");
        // A null activity skips DoRelease entirely, so nothing is released for that call.
        if (activity == null) {
            return;
        }
        mImpl.DoRelease(activity);
    }

    @Deprecated
    private boolean getAdultInfo(Activity context) {
        return mImpl.getAdult(context);
    }

    @Deprecated
    private void setDebug(boolean debug) {
        if (debug) {
            Logger.DEBUG = true;
        } else {
            Logger.DEBUG = false;
        }
        mImpl.setDebug(debug);
    }

    @Override
    public void sendExtendData(final Activity mainActivity, final CommonSdkExtendData extendData) {
        Log.d("commonsdk", "****角色进入统计接口**");
        // TextUtils.isEmpty treats null and "" alike, so either field missing or empty blocks the
        // whole submission; for example userMoney "100" with vipLevel "" shows the toast and sends
        // nothing. runOnUiThread lets the toast appear even when the caller is on a worker thread.
        if (TextUtils.isEmpty(extendData.getUserMoney())
                || TextUtils.isEmpty(extendData.getVipLevel())) {
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.toastInfo(mainActivity, "缺少必要参数，请参考运营统计接口文档");
                }
            });
        } else {
            mImpl.submitExtendData(mainActivity, extendData);
        }
    }

    @Override
    public void sendExtendDataRoleCreate(final Activity mainActivity, final CommonSdkExtendData extendData) {
        Log.d("commonsdk", "****角色创建统计接口**");
        mImpl.sendExtendDataRoleCreate(mainActivity, extendData);
    }

    @Override
    public void sendExtendDataRoleLevelUpdate(final Activity mainActivity, final CommonSdkExtendData extendData) {
        Log.d("commonsdk", "****角色升级统计接口**");
        mImpl.sendExtendDataRoleLevelUpdate(mainActivity, extendData);
    }

    @Override
    public void sendExtendDataRoleMsg(final Activity mainActivity, final CommonSdkExtendData extendData) {
        Log.d("commonsdk", "****角色信息统计接口**");
    }

    @Override
    public void sendExtendDataRoleTask(final Activity mainActivity, final CommonSdkExtendData extendData) {
        Log.d("commonsdk", "****角色信息统计接口**");
    }

    @Override
    public void sendExtendDataRoleHonor(final Activity mainActivity, final CommonSdkExtendData extendData) {
        Log.d("commonsdk", "****角色信息统计接口**");
    }

    @Override
    public void updateApk(Context ctx, boolean mIsSDK, Handler hander) {
        Log.d("commonsdk", "****升级apk接口**");
        // As in onWindowFocusChanged and showReLoginBefore, the call is passed on only when
        // mImpl's runtime type also implements IChannelInterface; otherwise it is skipped without
        // notice.
        if (mImpl instanceof IChannelInterface) {
            ((IChannelInterface) mImpl).updateApk(ctx, mIsSDK, hander);
        }
        getPlatformChanleId(ctx);
    }

    @Override
    public void onStop(Activity activity) {
        mImpl.onStop(activity);
    }

    @Override
    public void onWindowFocusChanged() {
        if (mImpl instanceof IChannelInterface) {
            ((IChannelInterface) mImpl).onWindowFocusChanged();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("commonsdk", "onActivityResult");
        // ISdkManager supplies no Activity here, so the one stored by the first initCommonSdk is
        // passed; before that call it is null.
        mImpl.onActivityResult(mActivity, requestCode, resultCode, data);
    }

    @Override
    public void onPause(Activity activity) {
        mImpl.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        mImpl.onResume(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        mImpl.onRestart(activity);
    }

    @Override
    public void onStart(Activity activity) {
        mImpl.onStart(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Uses the same stored Activity as onActivityResult, null until initCommonSdk has run.
        mImpl.onNewIntent(mActivity, intent);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PhoneInfoUtil.getplatformChanleId(mContext) == 203) {
            mImpl.onConfigurationChanged(newConfig);
        }
        mImpl.onConfigurationChanged(newConfig);
    }

    @Override
    public int getPlatformChanleId(Context context) {
        return PhoneInfoUtil.getplatformChanleId(context);
    }

    @Override
    public String getKKKChanleId(Context context) {
        return PhoneInfoUtil.getKKKChanleId(context);
    }

    /**
     * Falls back to "dalvotor" when the channel id is null or empty.
     */
    @Override
    public String getPlatformChannelName() {
        if (TextUtils.isEmpty(mImpl.getChannelID())) {
            return "dalvotor";
        } else {
            return mImpl.getChannelID();
        }
    }

    /**
     * Returns CommonSdkImpl's static VersionName, which is separate from the SDK version that
     * getCurrentCommonSdkVersionName reads from Constants.
     */
    @Override
    public String getCurrentVersionName() {
        return CommonSdkImpl.VersionName;
    }

    @Override
    public String getCurrentCommonSdkVersionName() {
        return Constants.SDK_Version;
    }

    @Override
    public String getCurrentUserId(Activity activity) {

        // The user id held in the shared login-info singleton wins; mImpl is asked only when that
        // id is null or empty, so an empty singleton id with mImpl holding "42" returns "42".
        String userID = CommonBackLoginInfo.getInstance().userId;
        if (TextUtils.isEmpty(userID)) {
            userID = mImpl.getUserId();
        }

        return userID;
    }

    @Override
    public void initPluginInAppcation(Context context) {
        mImpl.initPluginInAppcation(context);
    }

    @Override
    public void initPluginInAppcation(Application application, Context context) {
        mImpl.initPluginInAppcation(application, context);
    }


    @Override
    public void initGamesApi(Application context) {
        // Overwrites mContext unconditionally with the Application, which outlives any Activity,
        // and initCommonSdk will not replace it afterwards.
        mContext = context;
        mImpl.initGamesApi(context);
    }


    @Override
    public boolean hasExitView(Context context) {


        return mImpl.hasExitView();
    }

    @Override
    public void logOut(Activity activity) {

        mImpl.loginOut(activity);

    }

    @Override
    public void sysUserId(String userId) {
        mImpl.sysUserId(userId);
    }

    @Override
    public void postGiftCode(String json) {
        switch (PhoneInfoUtil.getplatformChanleId(mContext)) {
            case 120:
                TextUtils.isEmpty(json);
                break;
            default:
                break;
        }
    }

    @Override
    public void showReLoginBefore(Activity activity) {

        if (mImpl instanceof IChannelInterface) {
            ((IChannelInterface) mImpl).showReLoginBefore(activity);
        }
    }

    @Override
    public void openGmPage(Context context, String url) {
        // A null context returns silently, while an empty url shows a toast, since there is a
        // context to show it with.
        if (context == null) return;
        if (TextUtils.isEmpty(url)) {
            ToastUtil.toastInfo(context, "url为空");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, GmPageActivity.class);
        // Resolving the explicit intent checks that GmPageActivity is declared in the manifest; an
        // empty list means it is not, and returning with a toast avoids the
        // ActivityNotFoundException that startActivity would throw.
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);

        if (resolveInfos.size() == 0) {
            ToastUtil.toastInfo(context, "GmPageActivity未配置");
            return;
        }
        // The url travels to GmPageActivity under the "gm_url" extra key.
        intent.putExtra("gm_url", url);
        context.startActivity(intent);
    }

    @Override
    public int getUserAge() {
        // Maps the channel id read through the stored mContext to a fixed value: channel 0 gives
        // 18, and any other channel gives 0.
        switch (PhoneInfoUtil.getplatformChanleId(mContext)) {
            case 0:
                return 18;
            default:
                return 0;
        }
    }

    @Override
    public void getVipGrade(final DALVOTORCallback callback) {
        PhoneInfoUtil.getplatformChanleId(mContext);
    }

    @Override
    public void initWelcomeActivity(Activity contex, final DALVOTORCallback back) {

        Logger.d("initWelcomeActivity");

        mImpl.initWelcomeActivity(contex, back);
    }

    @Override
    public void share(String title, String content) {
        mImpl.share(title, content);
    }

    @Override
    public void startAdvert(Activity activity) {
        mImpl.startAdvert(activity);
    }

    @Override
    public void applyForPermission(Activity context, String[] permissions, CommonSdkPermissionCallBack back) {
    }

    @Override
    public void openImmersive() {
    }

    /**
     * The latest request code and results are stored before forwarding, so the ad reporters that
     * read them through the getters see this request's values.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        setRequestCode(requestCode);
        setMgrantResults(grantResults);
        mImpl.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * These hold the latest permission result, written by onRequestPermissionsResult before
     * forwarding; they are 0 and null until the first result arrives. The array is stored as
     * passed, without a copy, so later changes by the caller show through getMgrantResults.
     */
    int requestCode;
    int[] mgrantResults;

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int[] getMgrantResults() {
        return mgrantResults;
    }

    public void setMgrantResults(int[] mgrantResults) {
        this.mgrantResults = mgrantResults;
    }

    @Override
    public void showRealNameActivity(Activity activity, CommonSdkRealNameCallBack realNameCallBack) {
        mImpl.showRealNameActivity(activity, realNameCallBack);
    }

    @Override
    public boolean shouldShowRequestPermissionRationaleCompat(Activity activity, String permission) {
        return mImpl.shouldShowRequestPermissionRationaleCompat(activity, permission);
    }

    @Override
    public void goToSetting(Activity activity) {
        mImpl.goToSetting(activity);
    }

    @Override
    public String getOrderId() {
        return mImpl.getOrderId();
    }

    @Override
    public void go2SwitchEnvironment(Activity activity) {
        mImpl.go2SwitchEnvironment(activity);
    }

}
