/*
 * Wraps a channel SDK object that is loaded by reflection, and adds its own server init, notices,
 * order creation, role reporting, ad-event reporting and wake-lock handling around its calls. Init
 * runs through the plugin service, the server config, the downtime and notice checks, and then a
 * main-looper handler that starts the channel init and sets isInitOK; login and charge check that
 * flag. Charge creates the order on a worker thread and passes the result to a second handler,
 * which rewrites the order ID and then chooses either H5 cut payment or the channel's own charge.
 * Lifecycle, permission and role calls go to the channel object whenever it implements the
 * matching interface, and the ad observer is notified alongside. Static fields hold the current
 * activity, the application, the channel IDs and the ban flag.
 */
package cn.dalvotor.commonsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalvotor.commonsdk.api.ActivityCycle;
import cn.dalvotor.commonsdk.api.CommonInterface;
import cn.dalvotor.commonsdk.api.CommonSdkCallBack;
import cn.dalvotor.commonsdk.api.CommonSdkRealNameCallBack;
import cn.dalvotor.commonsdk.api.DALVOTORCallback;
import cn.dalvotor.commonsdk.api.IApplication;
import cn.dalvotor.commonsdk.api.IPermission;
import cn.dalvotor.commonsdk.api.IRoleDataAnaly;
import cn.dalvotor.commonsdk.api.IWelcome;
import cn.dalvotor.commonsdk.api.ImplCallback;
import cn.dalvotor.commonsdk.api.YYBRoleDataAnaly;
import cn.dalvotor.commonsdk.entry.CommonSdkChargeInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkClientConfigInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkExtendData;
import cn.dalvotor.commonsdk.entry.CommonSdkInitInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkLoginInfo;
import cn.dalvotor.commonsdk.entry.ResultInfo;
import cn.dalvotor.commonsdk.httpdns.ApiClient;
import cn.dalvotor.commonsdk.httpdns.config.Constants;
import cn.dalvotor.commonsdk.module.advert.AdvertSdkObserverImpl;
import cn.dalvotor.commonsdk.module.advert.config.AdvertConfig;
import cn.dalvotor.commonsdk.module.advert.impl.AdvertOrderManager;
import cn.dalvotor.commonsdk.module.advert.impl.AdvertStatusEnum;
import cn.dalvotor.commonsdk.module.advert.impl.BaiduAdvertApi;
import cn.dalvotor.commonsdk.module.advert.impl.GDTAdvertApi;
import cn.dalvotor.commonsdk.module.advert.impl.KuaishouAdverApi;
import cn.dalvotor.commonsdk.module.advert.impl.ReYunAdvertApi;
import cn.dalvotor.commonsdk.module.advert.impl.TalkingDataAdvertApi;
import cn.dalvotor.commonsdk.module.advert.impl.TouTiaoAdvertApi;
import cn.dalvotor.commonsdk.module.advert.impl.UCAdverApi;
import cn.dalvotor.commonsdk.module.autotest.AutoTestCenter;
import cn.dalvotor.commonsdk.module.demo.ui.MySwitchEnvironmentDialog;
import cn.dalvotor.commonsdk.module.heartbeat.HeartbeatApi;
import cn.dalvotor.commonsdk.module.initactive.impl.InitActiveSdkManager;
import cn.dalvotor.commonsdk.module.installreceiver.api.InstallAppReceiver;
import cn.dalvotor.commonsdk.module.pay.cutpay.impl.DalvotorActivity;
import cn.dalvotor.commonsdk.module.splash.WelcomeAcitivity;
import cn.dalvotor.commonsdk.ui.NoticeAdDialog;
import cn.dalvotor.commonsdk.ui.NoticeDialog;
import cn.dalvotor.commonsdk.util.FindResHelper;
import cn.dalvotor.commonsdk.util.Logger;
import cn.dalvotor.commonsdk.util.PermissionUtil;
import cn.dalvotor.commonsdk.util.PhoneInfoUtil;
import cn.dalvotor.commonsdk.util.SpUtils;
import cn.dalvotor.commonsdk.util.ToastUtil;
import cn.dalvotor.commonsdk.util.Utils;
import cn.dalvotor.commonsdk.util.thread.pool.NetWorkThreadManager;

import com.evvanor.framework.plugin.PluginApi;
import com.evvanor.framework.plugin.msg.commonsdk.model.CommonBackLoginInfo;
import com.evvanor.framework.plugin.msg.commonsdk.model.CommonExtendData;
import com.evvanor.framework.plugin.msg.commonsdk.model.CommonResultInfo;
import com.evvanor.framework.plugin.msg.model.BaseGameConfigInfo;
import com.evvanor.framework.plugin.utils.RefInvoke;
import com.evvanor.game.base.callback.ApiCallback;
import com.evvanor.game.base.config.ManifestConfig;
import com.evvanor.game.base.config.SdkConfig;
import com.evvanor.game.base.model.PluginTransportData;
import com.evvanor.game.platform.QxPlatformSDK;
import com.evvanor.game.sdk.util.GetResouesId;
import com.evvanor.game.sdk.util.futils.FLogger;
import com.evvanor.game.sdk.util.futils.ManifestUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several methods call mImpl with no null check, among them getUserId, isNeedChargeSign,
 * submitExtendData and DoRelease. They therefore need getCommonInterfaceImpl to have loaded the
 * channel class first, which init, initGamesApi or initWelcomeActivity do.
 */
public class CommonSdkImpl extends CommonInternal implements CommonInterface, ActivityCycle, IRoleDataAnaly, IWelcome, IApplication, IPermission {
    /**
     * Holds the notice dialog shown most recently, by either the downtime path or getNotice. The
     * maintenance dialog's button dismisses it through this field, so the field has to be assigned
     * before that button can be clicked.
     */
    private Dialog noticeDialog;
    /**
     * Holds the wrapper built by setPlatformSdkCallBackCenter, not the game's own callback. It is
     * set only in init, and every init failure and every login result goes through it.
     */
    private CommonSdkCallBack mBack;
    private CommonInterface mImpl;
    /**
     * Set by submitExtendData and sendExtendDataRoleCreate. charge only shows a reminder toast
     * while it is false and does not block payment.
     */
    private boolean isSubmitData = false;
    /**
     * Written on the charge worker thread and read on the Timer thread. It becomes true once an
     * order result has been posted, or once the channel says it places the order itself, so the
     * 9-second timeout only fires for requests that never finished.
     */
    private boolean isSendOrder = false;
    /**
     * Defaults to "0.0" and is replaced with the channel's version when apiInit succeeds in
     * finding the channel object.
     */
    public static String VersionName = "0.0";
    /**
     * Filled from mImpl.getChannelID in apiInit and passed to AdvertOrderManager when an order is
     * saved; it is empty until then.
     */
    public static String chandID = "";

    /**
     * mApplication is set by initGamesApi. mApplicationCtx is set by
     * initPluginInAppcation(Context) and used for the plugin init in initNoPermission. mActivity
     * is replaced by many entry points and read later by both handlers.
     */
    public static Application mApplication;
    public static Context mApplicationCtx;
    public static Activity mActivity;
    /**
     * Holds the last role data accepted by submitExtendData, which checkChargeUserInfo copies into
     * each charge. It stays null until a role is submitted while a user ID exists.
     */
    private CommonExtendData mCommonSdkExtendData;
    private String mOrderId;
    /**
     * Stored by init and passed again to apiInit and to the channel init when the handler messages
     * run, and also by the login retry path.
     */
    private CommonSdkInitInfo sdkInitInfo;
    /**
     * Set by getAdvertObserver, which initGamesApi calls. While it is null, every ad report in
     * this class is skipped.
     */
    private AdvertSdkObserverImpl mAdvertImpl;
    /**
     * Set to true only when handler message 1 runs, and set back to false in DoRelease. login,
     * charge and hasExitView all depend on it.
     */
    private boolean isInitOK = false;
    /**
     * Bound to the main looper, so network callbacks that send to it run their work on the main
     * thread. Message 0 runs apiInit, message 1 runs the channel init, and message 3 retries login
     * with the CommonSdkLoginInfo held in obj.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                apiInit(mActivity, sdkInitInfo);
            }
            if (msg.what == 1) {
                // The flag is set before the channel init is called, so login and charge pass
                // their checks even if the channel init itself then reports a failure.
                isInitOK = true;
                mImpl.init(mActivity, sdkInitInfo, mBack, new MyImplCallback(mActivity, mBack, mImpl, mAdvertImpl));
            }
            if (msg.what == 3) {
                login(mActivity, (CommonSdkLoginInfo) msg.obj);
            }
        }
    };

    @Override
    public void initNoPermission(final Activity activity, CommonSdkInitInfo info, CommonSdkCallBack back) {

        // Plugin init and service binding run on a new thread, while the channel's
        // initNoPermission is called at once on the caller's thread; the channel call does not
        // wait for the binding to finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PluginApi.getInstance().pluginApkInit(mApplicationCtx);
                bindApiService(activity);
            }
        }).start();
        mImpl.initNoPermission(activity, info, back);
    }

    /**
     * Init runs as a chain: plugin service init, then sdkConfigParams, then handler message 0
     * (apiInit), then the notice and sdkInit calls, then message 1, which calls the channel init.
     * A failure at either of the first two steps is reported through initOnFinish with code -1.
     */
    @Override
    public void init(final Activity activity, CommonSdkInitInfo info, CommonSdkCallBack back, ImplCallback callback) {
        // mActivity and sdkInitInfo must be in place before any request is sent, because the
        // handler messages read them when the replies arrive.
        mActivity = activity;
        sdkInitInfo = info;
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // This wake lock is the one onPause and DoRelease release and onResume takes again. A second
        // init keeps the lock that is already held.
        if (mwakeLock == null || !mwakeLock.isHeld()) {
            mwakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, activity.getPackageName());
            mwakeLock.acquire();
        }
        mBack = setPlatformSdkCallBackCenter(back);
        mImpl = getCommonInterfaceImpl(activity);
        // mAdvertImpl is only ever filled by initGamesApi, so if the application hook did not run,
        // ad reporting stays off for the whole session.
        if (mAdvertImpl == null) {
            FLogger.d("没有广告sdk");
        }
        // Init continues after this toast. apiInit, reached through message 0, then reports the
        // failure with code -1.
        if (mImpl == null) {
            ToastUtil.toastInfo(activity, "找不到渠道融合文件");
        }
        doApiServiceInit(new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // Passes the game activity to the plugin's service class by reflection, before the
                // server config request is built.
                RefInvoke.invokeStaticMethod("com.evvanor.plugin.app.base.module.framework.service.ApiPluginService", "setGameActivity", Activity.class, activity);
                BaseGameConfigInfo info = new BaseGameConfigInfo();
                // Every field of the config comes from the client config or SdkConfig of this
                // activity, and the server config request sends them all.
                info.testEnvironment = CommonSdkClientConfigInfo.getInstance(activity).isTestEnvironment();
                info.gameId = CommonSdkClientConfigInfo.getInstance(activity).getGameId();
                info.appId = CommonSdkClientConfigInfo.getInstance(activity).getAppId();
                info.channelId = CommonSdkClientConfigInfo.getInstance(activity).getChannelId();
                info.appKey = CommonSdkClientConfigInfo.getInstance(activity).getAppKey();

                info.gameType = SdkConfig.getInstance().getGameType(activity);
                info.isPlatfromApp = SdkConfig.getInstance().isPlatformApp();
                // A platform app takes the game name from SdkConfig; any other app reads the
                // DALVOTOR_GAMENAME manifest meta-data.
                if (info.isPlatfromApp) {
                    info.gameName = SdkConfig.getInstance().getGameName(activity);
                } else {
                    info.gameName = ManifestUtil.getMetaString(activity, "DALVOTOR_GAMENAME");
                }
                ApiClient.getInstance(activity).sdkConfigParams(info, new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // Message 0 moves apiInit onto the main looper, whichever thread delivers
                        // this reply.
                        handler.sendEmptyMessage(0);
                        AutoTestCenter.setActivity(activity);
                        if (mAdvertImpl != null) {
                            mAdvertImpl.notifyAdvertReport(activity, AdvertStatusEnum.SDK_INIT, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        mBack.initOnFinish("初始化失败", -1);
                    }
                });

            }

            @Override
            public void onFailure(String msg, int code) {
                mBack.initOnFinish("初始化失败", -1);
            }
        });

    }

    public void clearActivate(Activity activity) {
        SpUtils.setStringValue(activity, "activate", "false");
        SpUtils.CleanFile();
    }

    public boolean shouldShowRequestPermissionRationaleCompat(Activity activity, String permission) {
        return PermissionUtil.shouldShowRequestPermissionRationaleCompat(activity, permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission result goes to the channel first, and the ad observer is notified after
        // it. Both steps happen only when their objects exist.
        if (mImpl instanceof IPermission) {
            ((IPermission) mImpl).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (mAdvertImpl != null) {
            mAdvertImpl.notifyAdvertReport(mActivity, AdvertStatusEnum.ON_REQUEST_PERMISSIONS, null);
        }
    }

    public void goToSetting(Activity activity) {
        PermissionUtil.goToSetting(activity);
    }

    /**
     * Sends plugin request 8009. Only a JSONObject reply reaches realNameCallBack; any other reply
     * type, and any failure, ends with no callback at all.
     */
    public void showRealNameActivity(final Activity activity, final CommonSdkRealNameCallBack realNameCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mode", "2");
        doApiRequest(8009, new PluginTransportData.Builder().setRequestCode(8009).build(), new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof JSONObject) {
                    realNameCallBack.OnRealNameResult((JSONObject) data);
                }
            }

            @Override
            public void onFailure(String msg, int code) {

            }
        });
    }

    /**
     * Called from message 0 and again on each login retry. Each call sends new downTime and
     * sdkInit requests, so the notice and init replies can arrive more than once.
     */
    public void apiInit(Activity context, CommonSdkInitInfo info) {
        if (mImpl == null) {
            mBack.initOnFinish("初始化失败", -1);
            ToastUtil.toastInfo(context, "平台id参数错误，请检查配置清单");
        } else {
            // Copies the channel ID and version into the static fields before the server requests
            // go out, so advertCreateOrderReport can read chandID later.
            chandID = mImpl.getChannelID();
            VersionName = mImpl.getVersionName();
            initNoticeApi();
            // Activation runs here only when READ_PHONE_STATE is granted. The login callback
            // wrapper also calls sdkActive after every login result.
            if (PermissionUtil.checkPermission(context, "android.permission.READ_PHONE_STATE")) {
                InitActiveSdkManager.getInstance(context).sdkActive();
            }
        }
    }

    /**
     * Shows the ban notice. It returns at once while an earlier ban dialog is still showing, so
     * repeated ban replies do not stack dialogs on top of each other.
     */
    private void showAlertDialog(Activity context, String title, String msg) {

        if (banDialog != null && banDialog.isShowing()) {
            FLogger.d("dalvotor_common", "有dialog展示..");
            return;
        }
        AlertDialog.Builder builder;
        // On API 21 and above the dialog uses the Material light alert theme. Older devices use
        // the Holo light theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        }
        // The layout is inflated with the plugin's context, and every view ID is looked up by name
        // through GetResouesId, so these names must exist in the plugin's resources.
        View v = View.inflate(PluginApi.getInstance().getContext(), GetResouesId.getPluginId("dalvotor_commonsdk_ban_dialog", "layout"), null);
        TextView titleTv = (TextView) v.findViewById(GetResouesId.getPluginId("tv_title", "id"));
        titleTv.getPaint().setFakeBoldText(true);
        titleTv.setText(title);

        TextView msgTv = (TextView) v.findViewById(GetResouesId.getPluginId("tv_msg", "id"));
        // The two tab characters indent the first line of the message text.
        msgTv.setText("\t\t" + msg);
        TextView confirm = (TextView) v.findViewById(GetResouesId.getPluginId("confi", "id"));
        confirm.getPaint().setFakeBoldText(true);
        confirm.setText("确定");
        RelativeLayout reconfirmLayout = (RelativeLayout) v.findViewById(GetResouesId.getPluginId("rl_confrim", "id"));
        // The dialog is stored in the field before it is shown, so the next call sees it in the
        // isShowing check.
        banDialog = builder.setView(v).create();
        banDialog.show();
        reconfirmLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    banDialog.dismiss();
                } catch (Exception e) {
                    FLogger.Ex("dalvotor_common", e);
                }
            }
        });
    }


    AlertDialog banDialog = null;


    /**
     * Sends the downtime request and the sdkInit request one after the other. Their replies are
     * handled separately, so the downtime result does not hold back the sdkInit path that
     * schedules the channel init.
     */
    public void initNoticeApi() {
        ApiClient.getInstance(mActivity).downTime(new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                Log.d("qxyx", "downTime=" + result.toString());
                String data = ((CommonResultInfo) result).data;
                FLogger.d("downTime=" + data);
                // isDown becomes true only when start_time, end_time and content all parse and
                // checkDownTime accepts the time window.
                boolean isDown = false;
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject json = new JSONObject(data);
                        // getString throws when a key is missing. That falls into the
                        // JSONException branch, which only logs and is treated the same as no
                        // downtime.
                        if (Utils.checkDownTime(json.getString("start_time"), json.getString("end_time"))) {
                            String content = json.getString("content");
                            isDown = true;
                            FLogger.d("服务器维护中 content=" + content);
                            if (mActivity != null && !mActivity.isFinishing()) {
                                // The maintenance dialog's button finishes the activity and then
                                // calls System.exit(0), so confirming it ends the process.
                                noticeDialog = NoticeDialog.newNoticeDialog(mActivity, null, "公告", content, "center", new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                        noticeDialog.dismiss();
                                        mActivity.finish();
                                        System.exit(0);
                                    }
                                }, null);
                                noticeDialog.show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Logger.d("commonsdk", "宕机公告出现异常");

                    }

                } else {
                    Logger.d("commonsdk", "宕机公告出现异常");
                }
                if (isDown) {
                    // Maintenance is reported to the game as an init failure with code -1 and the
                    // maintenance message.
                    mBack.initOnFinish("服务器维护", -1);
                    Looper.loop();
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                Logger.d("commonsdk", "宕机公告出现异常");
            }
        });
        ApiClient.getInstance(mActivity).sdkInit(new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof CommonResultInfo) {
                    CommonResultInfo info = (CommonResultInfo) data;
                    // Only a reply with code 0 can end init. On any other code, on a
                    // non-CommonResultInfo reply or on failure, handler message 1 is never sent
                    // and isInitOK stays false; a failure is reported through initOnFinish.
                    if (info.code == 0) {
                        if (!TextUtils.isEmpty(info.data)) {
                            try {
                                // The data is trimmed before parsing, so spaces or line breaks
                                // around the JSON do not cause a parse failure.
                                JSONObject jsonData = new JSONObject(info.data.trim());
                                // The notices and the heartbeat flag are applied only while the
                                // current activity exists and is not finishing; otherwise the
                                // reply is parsed and then ignored.
                                if (mActivity != null && !mActivity.isFinishing()) {
                                    getNotice(jsonData);
                                    noticeWeiDuan(jsonData);

                                    // Only the value 1 turns on the heartbeat. A missing key falls
                                    // back to 0, and any other value turns it off.
                                    int open_heartbeat = jsonData.optInt("open_heartbeat", 0);
                                    if (open_heartbeat == 1) {
                                        HeartbeatApi.openHeartbeat = true;
                                    } else {
                                        HeartbeatApi.openHeartbeat = false;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Logger.d("gowan公告内容格式异常");
                            }
                        }
                        // isban has just been set by getNotice. When it is "true", init stops
                        // before message 1 is scheduled, so isInitOK stays false and login goes to
                        // the ban check.
                        if ("true".equals(isban)) {
                            FLogger.e("dalvotor_common", "isban is true,不再继续");
                            return;
                        }
                        // The one-second delay gives the notice dialogs posted by getNotice time
                        // to appear before the channel init starts. The check keeps a second
                        // sdkInit reply, also one within that second, from running the channel
                        // init again.
                        if (!isInitOK && !handler.hasMessages(1)) {
                            handler.sendEmptyMessageDelayed(1, 1000);
                        }
                    }
                }

            }

            @Override
            public void onFailure(String msg, int code) {
                mBack.initOnFinish("初始化失败", -1);
            }
        });
    }

    /**
     * When the reply has a "weiduan" key and the GameH5Activity class exists, the method makes an
     * instance with the no-argument constructor and calls startH5GameStart with the weiduan object
     * as JSON text. A failed class lookup or a failed call is only logged.
     */
    private void noticeWeiDuan(JSONObject jsonData) {
        if (jsonData.has("weiduan")) {
            JSONObject weiduan = jsonData.optJSONObject("weiduan");
            try {
                Class.forName("com.dalvotor.gameclient.MainActivity");

            } catch (Exception E) {
                FLogger.d("非微端项目");
            }
            Class<?> h5Activity = null;
            try {
                h5Activity = Class.forName("com.evvanor.game.platform.GameH5Activity");

            } catch (Exception E) {
                FLogger.d("非平台项目");
            }
            if (h5Activity == null) {
                return;
            }
            try {
                Method method = h5Activity.getMethod("startH5GameStart", String.class);
                method.invoke(h5Activity.newInstance(), weiduan.toString());
            } catch (Exception e) {
                FLogger.d("非平台项目");
                e.printStackTrace();
            }
        }
    }

    /**
     * Only logs the change; the channel object does not receive it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        FLogger.e("dalvotor_common", "onConfigurationChanged");
    }

    /**
     * The field is static, so the ban state outlives any single instance. login and the sdkInit
     * reply both check it against "true".
     */
    private static String isban = "";

    /**
     * All nine notice fields are read with getString, and isban is read last. If any field is
     * missing, the JSONException is caught and logged, no notice is shown, and isban keeps its
     * earlier value.
     */
    private void getNotice(JSONObject jsonData) {
        String notice_id = "";
        try {
            if (jsonData.has("init_notice")) {
                final JSONObject jsonNotice = jsonData.getJSONObject("init_notice");
                if (jsonNotice == null) {
                    FLogger.e("dalvotor_common", "非公告 jsonNotice is null");
                    return;
                }
                final String title = jsonNotice.getString("title");
                final String content = jsonNotice.getString("content");
                final String url_type = jsonNotice.getString("url_type");
                final String url = jsonNotice.getString("url");
                final String image_land = jsonNotice.getString("image_land");
                final String image = jsonNotice.getString("image");
                notice_id = jsonNotice.getString("id");
                final String align = jsonNotice.getString("align");
                isban = jsonNotice.getString("isban");
                if (isban.equals("true")) {
                    // Both notice kinds are posted through the main-looper handler, so the dialogs
                    // are built on the main thread whatever thread delivers the sdkInit reply.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showAlertDialog(mActivity, title, content);
                        }
                    });

                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // An empty image gives a text notice that uses url and align.
                            // Otherwise an image notice is shown, with image in portrait and
                            // image_land in landscape, decided by the orientation at the moment it
                            // is shown.
                            if (TextUtils.isEmpty(image)) {
                                FLogger.d("newNoticeDialog");
                                noticeDialog = NoticeDialog.newNoticeDialog(mActivity, url, title, content, align, null, url_type);
                                noticeDialog.show();
                            } else {
                                FLogger.d("newNoticeAdDialog");
                                if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    noticeDialog = NoticeAdDialog.newNoticeAdDialog(mActivity, image, url, title, url_type);
                                } else {
                                    noticeDialog = NoticeAdDialog.newNoticeAdDialog(mActivity, image_land, url, title, url_type);
                                }
                                noticeDialog.show();
                            }
                        }
                    });

                }
            } else {
                FLogger.w("dalvotor_common", "没有公告内容");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            FLogger.e("dalvotor_common", "公告内容解析异常");
        }
    }

    /**
     * Returns null when the observer singleton is missing. Otherwise it registers each ad channel
     * that AdvertConfig enables for this context and stores the observer in mAdvertImpl before
     * returning it.
     */
    public AdvertSdkObserverImpl getAdvertObserver(Context context) {
        mAdvertImpl = AdvertSdkObserverImpl.getInstance(context);
        if (mAdvertImpl == null) {
            return null;
        }
        if (AdvertConfig.getAdvertChannel(context, "toutiao")) {
            mAdvertImpl.registerAdvert(TouTiaoAdvertApi.getInstance());
        }
        if (AdvertConfig.getAdvertChannel(context, "talkingdata")) {
            mAdvertImpl.registerAdvert(TalkingDataAdvertApi.getInstance());
        }
        if (AdvertConfig.getAdvertChannel(context, "reyun")) {
            mAdvertImpl.registerAdvert(ReYunAdvertApi.getInstance());
        }
        if (AdvertConfig.getAdvertChannel(context, "gdt")) {
            mAdvertImpl.registerAdvert(GDTAdvertApi.getInstance());
        }
        if (AdvertConfig.getAdvertChannel(context, "baidu")) {
            mAdvertImpl.registerAdvert(BaiduAdvertApi.getInstance());
        }
        if (AdvertConfig.getAdvertChannel(context, "kuaishou")) {
            mAdvertImpl.registerAdvert(KuaishouAdverApi.getInstance());
        }
        if (AdvertConfig.getAdvertChannel(context, "uc")) {
            mAdvertImpl.registerAdvert(UCAdverApi.getInstance());
        }
        return mAdvertImpl;
    }

    /**
     * Calls the static getInstance of the named class by reflection. The result is null when the
     * class is missing, when there is no such method, or when the call throws.
     */
    public Object getAdvertInstance(String advertName) {
        Object result = null;
        try {
            Class<?> clz = Class.forName(advertName);
            Method method = clz.getDeclaredMethod("getInstance");
            result = method.invoke(null);
        } catch (ClassNotFoundException e) {
            FLogger.d("不需要的广告：" + advertName);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Loads the channel class only while mImpl is null; chanleId is refreshed only on that first
     * load. If reflection fails, the method returns null, and the next call tries again.
     */
    public CommonInterface getCommonInterfaceImpl(Context context) {
        try {
            if (mImpl == null) {
                chanleId = PhoneInfoUtil.getplatformChanleId(context);
                Class<?> clz = Class.forName("com.dalvotor.commonsdk_platformsdk.present.platformApi");
                mImpl = (CommonInterface) clz.newInstance();
            }
            return mImpl;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return mImpl;
    }

    /**
     * Stores the context for initNoPermission and passes mApplication along, which is null until
     * initGamesApi has run.
     */
    public void initPluginInAppcation(Context context) {
        mApplicationCtx = context;
        initPluginInAppcation(mApplication, context);
    }

    @Override
    public void initPluginInAppcation(Application application, Context context) {
        if (getCommonInterfaceImpl(context) instanceof IApplication) {
            ((IApplication) getCommonInterfaceImpl(context)).initPluginInAppcation(application, context);
        }
    }

    @Override
    public void initGamesApi(Application context) {
        mApplication = context;
        FindResHelper.init(context);
        FLogger.d("application initGamesApi Running Process is " + Utils.getProcessName(context));
        // In any process whose name differs from the package name, the method stops after
        // FindResHelper.init. That skips the channel hook, ad registration and crash reporting
        // there.
        if (!context.getPackageName().equals(Utils.getProcessName(context))) {
            FLogger.d("return initGamesApi");
            return;
        }
        if (getCommonInterfaceImpl(context) instanceof IApplication) {
            ((IApplication) getCommonInterfaceImpl(context)).initGamesApi(context);
        }


        mAdvertImpl = getAdvertObserver(context);
        if (mAdvertImpl != null) {
            mAdvertImpl.notifyAdvertReport(context, AdvertStatusEnum.APPLICATION_INIT, null);
        }
        // Bugly crash reporting starts only when the QXYX_BUGLY_APPID meta-data is present, and
        // that same value is used as the app ID.
        if (!TextUtils.isEmpty(ManifestUtil.getMetaString(context, ManifestConfig.QXYX_BUGLY_APPID))) {
            CrashReport.initCrashReport(context.getApplicationContext(), ManifestUtil.getMetaString(context, "QXYX_BUGLY_APPID"), true);
        }
    }

    @Override
    public void login(final Activity context, CommonSdkLoginInfo info) {
        // While isban is "true", login asks for the notice again and returns, so the channel login
        // is not reached.
        if (!TextUtils.isEmpty(isban) && isban.equals("true")) {
            initNoticeApi();
            FLogger.w("dalvotor_common", "isban is true stop login");
            return;
        }
        mActivity = context;
        chanleId = PhoneInfoUtil.getplatformChanleId(context);
        // Restarts init and then retries login after 250 ms through handler message 3. The retry
        // calls login again with the caller's login info, and this repeats every 250 ms until
        // init finishes or a ban is found.
        if (!isInitOK) {
            apiInit(mActivity, sdkInitInfo);
            handler.sendMessageDelayed(handler.obtainMessage(3, info), 250);
            return;
        } else {
            // Once init is done, a missing channel object makes login return silently.
            if (mImpl != null) {
                mImpl.login(context, info);
            }
        }
    }

    /**
     * Static, and -1 until getplatformChanleId has run. charge uses it to choose where the order
     * sign comes from. In getOrderHandler, the value 0 sends the order straight to the channel
     * charge.
     */
    public static int chanleId = -1;

    @Override
    public void charge(final Activity context, final CommonSdkChargeInfo chargeInfo) {
        if (!isInitOK) {
            ToastUtil.toastInfo(context, "初始化失败，停止充值");
            Logger.d("客户端检测初始化失败");
            return;
        }
        mActivity = context;
        // Amounts below 100 are refused. The toast names 1 yuan as the minimum, so the amount is
        // counted in hundredths of a yuan.
        if (chargeInfo.getAmount() < 100) {
            ToastUtil.toastInfo(context, "最小充值金额为1元！~");
            return;
        }
        if (!isSubmitData) {
            ToastUtil.toastInfo(context, "角色登录、切换后请发送运营统计数据！~");
        }
        // Role and server fields are copied into the charge on the caller's thread before the
        // worker starts.
        checkChargeUserInfo(chargeInfo);

        NetWorkThreadManager.getInstance().execute(new Runnable() {

            @Override
            public void run() {

                isSendOrder = false;
                final Timer timer = new Timer();
                // If no result has been posted after 9000 ms, the Timer thread sends what -1 to
                // getOrderHandler, which shows the failure toast. For example, a missing user ID
                // returns without posting, so the toast appears about 9 seconds later.
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        if (!isSendOrder) {
                            getOrderHandler.sendEmptyMessage(-1);
                        }
                    }
                }, 9000L);
                FLogger.d(chargeInfo.toString());
                final String userId = CommonBackLoginInfo.getInstance().userId;
                if (TextUtils.isEmpty(userId)) {
                    chargeInfo.setState(false);
                    chargeInfo.setMsg("用户信息过期，请重新登录");
                    FLogger.d("用户信息过期，请重新登录");
                    return;
                }

                chargeInfo.setUid(userId);
                chargeInfo.setState(false);
                // The charge starts as failed with a generic message, and only a fully parsed
                // order below sets its state to true.
                chargeInfo.setMsg("获取充值信息失败，请稍后再试");

                // The channel may create the order itself; a null result means the common server
                // order is used. Code -10000 means the channel places the merged order itself, so
                // nothing is posted to getOrderHandler.
                ResultInfo chargeResult = mImpl.getOderId(chargeInfo, context);
                if (chargeResult == null) {
                    chargeResult = getOderId(chargeInfo, context);
                    FLogger.d("普通获取订单信息");
                } else {
                    FLogger.d("特殊渠道获取订单信息");
                }
                if (chargeResult != null && chargeResult.code == -10000) {
                    FLogger.d("特殊渠道取消自动下单，由渠道sdk边控制下融合单");
                    isSendOrder = true;
                    return;
                } else if (chargeResult != null && chargeResult.code == 0) {
                    if (!TextUtils.isEmpty(chargeResult.data)) {
                        try {
                            JSONObject jsdata = new JSONObject(chargeResult.data);
                            // order_id is required and throws if it is missing. order_sign,
                            // cut_pay and ext are optional and become empty strings when absent.
                            chargeInfo.setOrderId(jsdata.getString("order_id"));
                            CommonSdkImpl.this.setOrderId(jsdata.getString("order_id"));
                            FLogger.d("这里是订单" + CommonSdkImpl.this.getOrderId());
                            chargeInfo.setOrderSign(jsdata.optString("order_sign"));
                            chargeInfo.setCut_pay(jsdata.optString("cut_pay"));
                            chargeInfo.setExt(jsdata.optString("ext"));
                            // For channel ID 32 the sign is the "sign" field inside ext, and for
                            // 202 or 10202 it is "game_sign". ext must be JSON in these cases, or
                            // the charge is marked failed.
                            if (chanleId == 32) {
                                JSONObject json = new JSONObject(jsdata.optString("ext"));
                                chargeInfo.setOrderSign(json.optString("sign"));
                            }
                            if (chanleId == 202 || chanleId == 10202) {
                                JSONObject json = new JSONObject(jsdata.optString("ext"));
                                chargeInfo.setOrderSign(json.optString("game_sign"));
                            }
                            chargeInfo.setState(true);
                            advertCreateOrderReport(context, chargeInfo);
                        } catch (JSONException e) {
                            Logger.d("解析订单json失败");
                            chargeInfo.setState(false);
                            e.printStackTrace();
                        }
                    } else {
                        Logger.d("服务端返回的  data字段 为空");
                    }
                } else {
                    // chargeResult may be null in this branch; then the generic message set above
                    // stays.
                    if (Constants.AUTO_TEST && chargeResult != null)
                        AutoTestCenter.AutoTestEvent("Gowan融合调起充值页面失败" + "-code:" + chargeResult.code + "-msg:" + chargeResult.msg);
                    Logger.d("服务端返回的订单信息为空或者code字段不为0");
                    chargeInfo.setState(false);
                    if (chargeResult != null) chargeInfo.setMsg(chargeResult.msg);
                }
                // Every path that reaches this point posts the charge, failures included, and
                // getOrderHandler then drops failed charges after logging them.
                Message msg = new Message();
                msg.what = 0;
                msg.obj = chargeInfo;
                getOrderHandler.sendMessage(msg);
                isSendOrder = true;
            }
        });
    }

    /**
     * The create-order ad report and the saved order record both depend on the ad observer;
     * without it, neither happens.
     */
    private void advertCreateOrderReport(Context context, CommonSdkChargeInfo info) {
        if (mAdvertImpl != null) {
            mAdvertImpl.notifyAdvertReport(context, AdvertStatusEnum.SDK_CREATE_ORDER, info);
            AdvertOrderManager.getInstance(context).saveOrderInfo(info, chandID);
        }
    }

    /**
     * Created without a looper argument, so it is bound to the looper of the thread that
     * constructs this object. what 0 carries an order result; any other value, such as the timer's
     * -1, only shows the failure toast.
     */
    private Handler getOrderHandler = new Handler() {

        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                CommonSdkChargeInfo info = (CommonSdkChargeInfo) msg.obj;
                if (!info.isState()) {
                    Logger.d("订单状态为false");
                    return;
                }
                try {
                    // The callback info is built before the braces are removed. For example, with
                    // app ID "A" and order "{x1}", the callback info is "A||{x1}" and the order ID
                    // becomes "x1".
                    if (!TextUtils.isEmpty(PhoneInfoUtil.getRealAppid(mActivity))) {
                        info.setCallBackInfo(PhoneInfoUtil.getRealAppid(mActivity) + "||" + info.getOrderId());
                    } else {
                        info.setCallBackInfo(info.getOrderId());
                    }
                    info.setOrderId(info.getOrderId().replace("{", ""));
                    info.setOrderId(info.getOrderId().replace("}", ""));
                } catch (Exception e) {
                    Logger.d("还原orderid异常");
                    e.printStackTrace();
                }
                //自动化测试时只校验下单，不调起支付
                if (Constants.AUTO_TEST) {
                    FLogger.d("融合下单正常");
                    return;
                }
                // With chanleId 0 the cut_pay flag is ignored and the channel charge runs at once.
                if (chanleId == 0) {
                    mImpl.charge(mActivity, info);
                    return;
                }
                // With cut_pay "true", payment opens the H5 order page in DalvotorActivity. If
                // building that URL throws, the code falls back to the normal channel charge. The
                // URL request blocks until its reply, which comes on this thread, so it runs on a
                // worker.
                if ("true".equals(info.getCut_pay())) {
                    FLogger.d("切支付");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String url = ApiClient.getInstance(mActivity).H5orderCreateUrl(info, null);
                                info.setChargeUrl(url);
                                Logger.d("切换gowan支付");
                                Intent it = new Intent(mActivity, DalvotorActivity.class);
                                it.putExtra("url", info.getChargeUrl());
                                mActivity.startActivity(it);
                            } catch (Exception e) {
                                FLogger.Ex("dalvotor_common", e);
                                e.printStackTrace();
                                getOrderHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mImpl.charge(mActivity, info);
                                    }
                                });
                            }
                        }
                    }).start();
                    return;
                }
                Logger.d("渠道正常支付");
                mImpl.charge(mActivity, info);
            } else {
                ToastUtil.toastInfo(mActivity, "获取充值信息失败,请稍后重试");
            }
        }
    };

    private void checkChargeUserInfo(CommonSdkChargeInfo chargeInfo) {
        if (mCommonSdkExtendData != null) {
            chargeInfo.setRoleName(mCommonSdkExtendData.getRoleName());
            chargeInfo.setRoleId(mCommonSdkExtendData.getRoleId());
            chargeInfo.setServerId(mCommonSdkExtendData.getServceId());
            chargeInfo.setServerName(mCommonSdkExtendData.getServceName());
        }
    }

    public void setOrderId(String orderId) {
        this.mOrderId = orderId;
    }

    public String getOrderId() {
        return this.mOrderId;
    }

    @Override
    public ResultInfo getOderId(CommonSdkChargeInfo chargeInfo, Activity activity) {
        JSONObject params = new JSONObject();
        try {
            if (isNeedChargeSign()) {
                params.put("issign", 1);
            } else {
                params = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApiClient.getInstance(activity).orderCreate(chargeInfo, params);
    }

    @Override
    public boolean showExitView(Activity context) {
        mActivity = context;
        if (mImpl != null) {
            return mImpl.showExitView(context);
        }
        return false;
    }

    @Override
    public boolean getAdult(Activity context) {
        mActivity = context;
        if (mImpl != null) {
            return mImpl.getAdult(context);
        }
        return false;
    }

    @Override
    public void setDebug(boolean isDebug) {
        if (mImpl != null) mImpl.setDebug(isDebug);
    }

    @Override
    public void reLogin(Activity activity, CommonSdkLoginInfo info) {
        this.mActivity = activity;
        InstallAppReceiver.registerInstallAppBroadcastReceiver(activity);
        if (mImpl != null) {
            mImpl.reLogin(activity, info);
        }
    }

    @Override
    public void loginOut(Activity activity) {
        mActivity = activity;
        FLogger.d("退出登錄");
        InstallAppReceiver.registerInstallAppBroadcastReceiver(activity);
        if (mImpl != null) {
            mImpl.loginOut(activity);
        }
    }

    @Override
    public boolean showPersonView(Activity activity) {
        mActivity = activity;
        if (mImpl != null) {
            return mImpl.showPersonView(activity);
        }
        return false;
    }

    @Override
    public void controlFlow(Activity context, boolean flowFlag) {
        if (mImpl != null) {
            mImpl.controlFlow(context, flowFlag);
        }
    }

    @Override
    public void submitExtendData(final Activity activity, final CommonSdkExtendData data) {
        // The flag is set before the user-ID check, so the charge reminder stops even when the
        // method returns with no user. The role is stored and sent only when the channel reports a
        // user ID.
        isSubmitData = true;
        if (TextUtils.isEmpty(mImpl.getUserId())) return;
        mCommonSdkExtendData = data;
        String serverId = data.getServceId();
        // When the role data has no server ID, the heartbeat falls back to the DALVOTOR_GAMENAME
        // meta-data.
        HeartbeatApi.serverId = TextUtils.isEmpty(serverId) ? ManifestUtil.getMetaString(activity, "DALVOTOR_GAMENAME") : serverId;
        HeartbeatApi.AddictionHeartBeat(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The worker thread gets its own looper for roleLogin. The looper is quit once the
                // request is sent, so Looper.loop() returns and the thread ends.
                Looper.prepare();
                ApiClient.getInstance(activity).roleLogin(data);
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
        // The channel receives mActivity, the activity last stored by an entry point, and not the
        // activity passed in here.
        mImpl.submitExtendData(mActivity, data);
        FLogger.d(data);
    }

    public int getPlatformChanleId(Context context) {
        return PhoneInfoUtil.getplatformChanleId(context);
    }

    /**
     * A missing creation time only shows a toast on the UI thread; creation continues. The ad and
     * channel roleCreate run first, then the server role creation, and the server roleLogin
     * follows only on reply code 0.
     */
    public void sendExtendDataRoleCreate(final Activity mainActivity, final CommonSdkExtendData data) {
        isSubmitData = true;
        mainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (TextUtils.isEmpty(data.getRoleCTime())) {
                    ToastUtil.toastInfo(mainActivity, "角色创建时间不能为空！");
                }
            }
        });
        roleCreate(mainActivity, data);
        ApiClient.getInstance(mainActivity).roleCreate(data, new ApiCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj instanceof CommonResultInfo) {
                    if (((CommonResultInfo) obj).code == 0) {
                        ApiClient.getInstance(mainActivity).roleLogin(data);
                    }
                }
            }

            @Override
            public void onFailure(String msg, int code) {

            }
        });
    }

    public void sendExtendDataRoleLevelUpdate(final Activity mainActivity, final CommonSdkExtendData data) {
        // Runs the ad and channel level update first, then sends the same data to the server.
        roleLevelUpdate(mainActivity, data);
        ApiClient.getInstance(mainActivity).roleLevelUpdate(data);
    }

    @Override
    public void onStart(Activity context) {
        if (mImpl instanceof ActivityCycle) {
            ((ActivityCycle) mImpl).onStart(context);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        if (mImpl instanceof ActivityCycle) {
            ((ActivityCycle) mImpl).onRestart(activity);
        }
    }

    @Override
    public void onResume(final Activity context) {
        if (mAdvertImpl != null) {
            mAdvertImpl.notifyAdvertReport(context, AdvertStatusEnum.ON_RESUME, null);
            AdvertOrderManager.getInstance(context).backToGame();
        }

        if (mImpl instanceof ActivityCycle) {
            ((ActivityCycle) mImpl).onResume(context);
            Log.i("commonsdk", "sdk.onResume");
        }
        // Takes the lock again if init never acquired one or onPause released it.
        if (mwakeLock == null || !mwakeLock.isHeld()) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mwakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, context.getPackageName());
            mwakeLock.acquire();
        }
    }

    @Override
    public void onPause(Activity context) {
        // The ad observer is told before the channel's onPause, and the wake lock is released
        // last.
        if (mAdvertImpl != null) {
            mAdvertImpl.notifyAdvertReport(context, AdvertStatusEnum.ON_PAUSE, null);
        }

        if (mImpl instanceof ActivityCycle) {
            ((ActivityCycle) mImpl).onPause(context);
            Log.i("commonsdk", "sdk.onPause");
        }
        // The screen may dim again in the background; onResume takes the lock again.
        if (mwakeLock != null && mwakeLock.isHeld()) {
            mwakeLock.release();
        }
    }

    @Override
    public void onStop(Activity mainActivity) {
        if (mImpl instanceof ActivityCycle) {
            ((ActivityCycle) mImpl).onStop(mainActivity);
        }
    }

    /**
     * Holds a SCREEN_DIM wake lock. It is taken by init or onResume, released by onPause or
     * DoRelease, and made again whenever it is missing or not held.
     */
    PowerManager.WakeLock mwakeLock;//保持屏幕（变暗）常亮的唤醒锁

    @Override
    public void DoRelease(Activity mainActivity) {
        // For the game type "appGame" the method returns before doing anything, so init state, the
        // wake lock and the process are all left as they are.
        if (SdkConfig.getInstance().getGameType(mainActivity).equals("appGame")) {
            return;
        }
        // Clearing the flag first makes any later login restart init, and makes charge refuse to
        // run.
        isInitOK = false;
        HeartbeatApi.onDestroy();
        mImpl.DoRelease(mainActivity);
        if (mAdvertImpl != null) {
            mAdvertImpl.notifyAdvertReport(mainActivity, AdvertStatusEnum.ON_DESTROY, null);
        }
        mInternal.destroy(mainActivity);
        // Releases the wake lock unless onPause already did. If init never ran and onResume never
        // made a lock, this throws before the activity is finished.
        if (mwakeLock.isHeld()) mwakeLock.release();//释放唤醒锁
        // Finishes mActivity, the activity last stored by an entry point, which may not be
        // mainActivity.
        mActivity.finish();
        mActivity = null;
        // Unless the app is a platform app, the process is then killed and the VM exited.
        if (!SdkConfig.getInstance().isPlatformApp()) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mImpl instanceof ActivityCycle) {
            ((ActivityCycle) mImpl).onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        if (mImpl instanceof ActivityCycle) {
            ((ActivityCycle) mImpl).onNewIntent(activity, intent);
        }
    }

    @Override
    public void roleCreate(Activity activity, CommonSdkExtendData data) {
        if (mAdvertImpl != null) {
            mAdvertImpl.notifyAdvertReport(activity, AdvertStatusEnum.GAME_CREATE_ROLE, data);
        }

        if (mImpl instanceof IRoleDataAnaly) {
            ((IRoleDataAnaly) mImpl).roleCreate(activity, data);
        }
    }

    @Override
    public void roleLevelUpdate(Activity activity, CommonSdkExtendData data) {
        if (mAdvertImpl != null) {
            mAdvertImpl.notifyAdvertReport(activity, AdvertStatusEnum.GAME_UPDATE_LEVEL, data);
        }

        if (mImpl instanceof IRoleDataAnaly) {
            ((IRoleDataAnaly) mImpl).roleLevelUpdate(activity, data);
        }
    }

    @Override
    public String getUserId() {
        return mImpl.getUserId();
    }

    @Override
    public String getVersionName() {

        return mImpl.getVersionName();
    }

    @Override
    public String getChannelID() {
        return mImpl.getChannelID();
    }

    @Override
    public boolean hasExitView() {
        if (!isInitOK) {
            Log.d("commonsdk", "初始化失败，hasExitView return false");
            return false;
        }
        return mImpl.hasExitView();
    }


    @Override
    public boolean isNeedChargeSign() {
        return mImpl.isNeedChargeSign();
    }

    @Override
    public void initWelcomeActivity(Activity activity, final DALVOTORCallback callback) {
        if (PhoneInfoUtil.getplatformChanleId(activity) == 13) {
            FLogger.d("WelcomeAcitivity oncreate to uc");
            if ((activity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                FLogger.d("WelcomeAcitivity uc onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
                activity.finish();
                return;
            }
        }
        // Loads the channel object here too, because the welcome screen can come before init.
        if (mImpl == null) {
            mImpl = getCommonInterfaceImpl(activity);
            FLogger.w("dalvotor_common", "initWelcomeActivity ..");
        }
        if (mImpl instanceof IWelcome) {
            ((IWelcome) mImpl).initWelcomeActivity(activity, callback);
        }
        final boolean hasLogo = PhoneInfoUtil.getHasLogo(activity);
        FLogger.d("hasLogo: " + hasLogo);
        // With a logo, the view fades from 0.3 to full opacity over 1500 ms and calls back when
        // the fade ends. This cast requires the activity to be a WelcomeAcitivity.
        if (hasLogo) {
            Animation a = new AlphaAnimation(0.3f, 1.0f);
            a.setDuration(1500);
            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    callback.onSuccess(null);
                }
            });
            ((WelcomeAcitivity) activity).setView(a);
        } else if (mImpl != null) {
            callback.onSuccess(null);
        }
    }

    public void sysUserId(String userId) {

    }

    public void share(String title, String description) {
        // Sharing is forwarded only when the channel object implements YYBRoleDataAnaly; otherwise
        // the call does nothing.
        if (mImpl instanceof YYBRoleDataAnaly) {
            ((YYBRoleDataAnaly) mImpl).share(title, description);
        }
    }

    /**
     * Every callback except loginOnFinish is passed through unchanged. The login result first
     * feeds the ad reports, the platform-app callback and activation, and is then passed on to the
     * game.
     */
    private CommonSdkCallBack setPlatformSdkCallBackCenter(final CommonSdkCallBack commonSdkCallBack) {
        return new CommonSdkCallBack() {

            @Override
            public void initOnFinish(String data, int code) {
                commonSdkCallBack.initOnFinish(data, code);
            }

            @Override
            public void loginOnFinish(String data, int code) {
                if (code == 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // A missing is_register counts as "1", so the registration event is also
                        // reported. A missing user_id is reported as the literal text "user_id".
                        String is_register = jsonObject.optString("is_register", "1");
                        String user_id = jsonObject.optString("user_id", "user_id");
                        if (is_register.equals("1") && mAdvertImpl != null) {
                            mAdvertImpl.notifyAdvertReport(mActivity, AdvertStatusEnum.SDK_REGISTER, jsonObject);
                        }
                        if (mAdvertImpl != null) {
                            mAdvertImpl.notifyAdvertReport(mActivity, AdvertStatusEnum.SDK_LOGIN, jsonObject);
                        }
                        if (mAdvertImpl != null) {
                            mAdvertImpl.notifyAdvertReport(mActivity, AdvertStatusEnum.SDK_USER_ID, user_id);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Platform apps also tell QxPlatformSDK's callback about success or failure,
                    // according to the login code.
                    if (SdkConfig.getInstance().isPlatformApp()) {
                        QxPlatformSDK.getInstance().callBack.onSuccess();
                    }
                } else {
                    if (SdkConfig.getInstance().isPlatformApp()) {
                        QxPlatformSDK.getInstance().callBack.onFailed();
                    }
                }
                // Activation runs after every login result, both success and failure, before the
                // game's callback.
                InitActiveSdkManager.getInstance(mActivity).sdkActive();
                commonSdkCallBack.loginOnFinish(data, code);
            }

            @Override
            public void chargeOnFinish(String data, int code) {
                commonSdkCallBack.chargeOnFinish(data, code);
            }

            @Override
            public void exitViewOnFinish(String data, int code) {
                commonSdkCallBack.exitViewOnFinish(data, code);
            }

            @Override
            public void getAdultOnFinish(String data, int code) {
                commonSdkCallBack.getAdultOnFinish(data, code);
            }

            @Override
            public void ReloginOnFinish(String data, int code) {
                commonSdkCallBack.ReloginOnFinish(data, code);
            }

            @Override
            public void logoutOnFinish(String data, int code) {
                commonSdkCallBack.logoutOnFinish(data, code);
            }

            @Override
            public void realNameOnFinish(int age) {
                commonSdkCallBack.realNameOnFinish(age);
            }
        };
    }


    public void go2SwitchEnvironment(Activity activity) {
        // Shows the environment switch dialog through the framework fragment manager, using the
        // tag "switchEnvironment".
        MySwitchEnvironmentDialog dialog = new MySwitchEnvironmentDialog();
        dialog.setActivity(activity);
        dialog.show(activity.getFragmentManager(), "switchEnvironment");
    }

    @Deprecated
    public void startAdvert(Activity activity) {

    }
}
