/*
 * Acts as the singleton front for the SDK: each public entry point forwards to one SdkApiImpl
 * created in the private constructor, and most also set a boolean flag recording that the game
 * called it. Those flags are later gathered in a fixed order to fill a check dialog and to compute
 * whether every step was called. The class also builds charge-related hint dialogs itself, keeping
 * at most one in the shared baseHintDialog field and routing their action buttons either to the
 * caller's listeners or to the SDK account view.
 */
package com.evvanor.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.evvanor.framework.plugin.msg.sdk.model.GowaninitInfo;
import com.evvanor.framework.plugin.msg.sdk.model.PayInfo;
import com.evvanor.framework.plugin.msg.sdk.model.RoleData;
import com.evvanor.game.base.callback.ApiCallback;
import com.evvanor.game.sdk.api.AnimationCallBack;
import com.evvanor.game.sdk.api.ExitCallBack;
import com.evvanor.game.sdk.ui.dialog.BaseHintDialog;
import com.evvanor.game.sdk.ui.dialog.CheckWindowDialog;

/**
 * SDK功能实现层 所有方法及功能在此类实现.
 *
 */
public class SdkCenterManger {
    /**
     * Created lazily by getInstance; there is no other way to obtain an instance because the
     * constructor is private.
     */
    private static SdkCenterManger instance;
    /**
     * Receives every forwarded call; it is set once in the constructor and never replaced.
     */
    private SdkApiImpl impl;

    private GowaninitInfo mInfo;

    //记录SDK接入检测
    private boolean checkInit;
    /**
     * Each of these flags starts false, is set true by its matching entry point and is never
     * cleared in this class, so it means the method was called at least once.
     */
    private boolean checkLogin;
    private boolean checkRoleCreate;
    private boolean checkRoleLogin;
    private boolean checkRoleUpdate;
    /**
     * Set both by showReloginView and by loginOut, so either call counts.
     */
    private boolean checkSwitch;
    private boolean checkExit;
    /**
     * Recomputed by saveCheckState as the AND of all seven flags; false until then.
     */
    private Boolean checkPass = false;
    private Boolean checkState = true;
    /**
     * Passed to the account view from the hint dialogs' action buttons; defaults to false.
     */
    private boolean isLandscape;


    private Activity mActivity;
    private Bitmap bitmap;
    /**
     * Rebuilt on each saveCheckState call; its index order defines the rows of the check dialog.
     */
    private Boolean check[];

    private SdkCenterManger() {
        impl = new SdkApiImpl();
    }

    /**
     * SDK初始化.
     *
     * @param act          接入SDK的Activity 不可空
     * @param initInfo     SDK初始化信息 不可空
     * @param initCallBack 初始化回调
     */
    public void init(final Activity act, final GowaninitInfo initInfo, final ApiCallback initCallBack) {

        // The call is recorded before delegating, so the flag is set even if impl.init throws.
        checkInit = true;
        mActivity = act;
        mInfo = initInfo;
        impl.init(act, initInfo, initCallBack);
    }

    public void initPluginInApplication(Context context) {
        impl.initPluginInApplication(context);
    }

    /**
     * Synchronized so that two threads calling first at the same time cannot each build an
     * instance and a separate SdkApiImpl.
     */
    public static synchronized SdkCenterManger getInstance() {
        if (instance == null) {
            instance = new SdkCenterManger();
        }
        return instance;
    }

    /**
     * SDK账号登陆.
     *
     * @param activity       接入SDK的Activity 不可空
     * @param loginCallBack  登陆结果回调
     */
    public void showloginView(final Activity activity, ApiCallback loginCallBack) {
        checkLogin = true;
        impl.showloginView(activity, loginCallBack);

    }

    /**
     * 账号重登陆.
     *
     * @param activity       接入SDK的Activity 不可空
     * @param loginCallBack  重登陆结果回调
     */
    public void showReloginView(final Activity activity, ApiCallback loginCallBack) {
        checkSwitch = true;
        impl.showReLogionView(activity, loginCallBack);

    }

    public void showAccountView(final Activity activity){
    }

    /**
     * Counts as an account switch for the integration check, the same as a relogin.
     */
    public void loginOut(Activity activity){
        checkSwitch = true;
        impl.loginOut(activity);

    }

    public void setReLoginCallBack(ApiCallback callBack){
        impl.setReLoginCallBack(callBack);
    };

    /**
     * 通知SDK退出.
     *
     * @param act SDK释放接口 通知SDK当前游戏进程退出
     */
    public void DoRelease(Activity act) {
        impl.DoRelease(act);

    }

    public void onStop(Context context){
        impl.onStop(context);
    }

    /**
     * 动态权限回调
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        impl.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * SDK支付.
     *
     * @param activity 接入SDK的Activity 不可空
     * @param payInfo  支付信息 {@link com.evvanor.framework.plugin.msg.sdk.model.PayInfo} 不可空
     */
    public void showChargeView(final Activity activity, final PayInfo payInfo) {
        impl.showChargeView(activity, payInfo);


    }

    /**
     * 接入检查视图.
     *
     * @param activity  接入SDK的Activity 不可空
     * @param payInfo   支付信息 {@link com.evvanor.framework.plugin.msg.sdk.model.PayInfo}
     * @param checkShow 是否显示检查视图
     */
    private void showCheckView(final Activity activity, final PayInfo payInfo,Boolean checkShow) {
        // Nothing is built or shown when checkShow is false.
        if(checkShow) {
            final CheckWindowDialog checkWindowView = new CheckWindowDialog(activity, "接入功能检查");
            // Back key and outside touches cannot close it; only the button listener below
            // dismisses the dialog.
            checkWindowView.setCancelable(false);
            checkWindowView.setCanceledOnTouchOutside(false);
            // State is filled before show so the first display already lists every flag.
            saveCheckState(checkWindowView);

            checkWindowView.show();

            checkWindowView.setBtOnclickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkWindowView.dismiss();
                        }
                    });
        }
    }

    /**
     * 记录接入功能状态.
     *
     * @param checkWindowView 检查视图
     */
    private void saveCheckState(CheckWindowDialog checkWindowView) {
        // Order fixes the row indices: 0 init, 1 login, 2 role create, 3 role login, 4 role
        // update, 5 switch, 6 exit.
        check = new Boolean[]{checkInit, checkLogin, checkRoleCreate, checkRoleLogin, checkRoleUpdate,checkSwitch,checkExit};
        checkPass = true;
        for (int i = 0; i < check.length; i++) {
            // Any false entry makes the result false; for example with all flags true except exit,
            // index 6 turns checkPass false and it stays false.
            checkPass = checkPass & check[i];
            checkWindowView.stateMap.put(i, check[i]);
        }
        // Called once after all seven entries are stored rather than once per entry.
        checkWindowView.dialogAdapter.notifyDataSetChanged();
    }

    /**
     * 设置SDK调试模式.
     *
     * @param debugState 是否为调试模式 true 为调试模式
     */
    public void setDebuggable(boolean debugState) {
       impl.setDebuggable(debugState);
    }

    /**
     * SDK退出接口
     *
     * @param act      接入SDK的Activity 不可空
     * @param callBack 游戏退出回调监听 {@link com.evvanor.game.sdk.api.ExitCallBack}
     */

    public void showExitView(final Activity act, ExitCallBack callBack) {
        // The flag is set before the exit view opens, independent of what the player then chooses.
        checkExit = true;
        impl.showExitView(act, callBack);

    }


    public void createFloatView(int[] position) {
        impl.createFloatView(position);
    }


    public void controlFlowView(Activity activity, boolean isShow) {
        impl.controlFlowView(activity, isShow);


    }

    /**
     * 跳转对应支付方式进行支付.
     *
     * @param activity 接入SDK的Activity 不可空
     * @param payInfo  支付信息 {@link com.evvanor.framework.plugin.msg.sdk.model.PayInfo} 不可空
     */
    private void goPay(final Activity activity, final PayInfo payInfo) {
            // Forwards exactly like showChargeView, with no extra checks.
            impl.showChargeView(activity, payInfo);
    }

    /**
     * 角色登陆.
     *
     * @param activity 接入SDK的Activity 不可空
     * @param roleData 角色登陆信息 {@link com.evvanor.framework.plugin.msg.sdk.model.RoleData} 不可空
     */
    public void submitExtendDataRoleLogin(Activity activity, final RoleData roleData) {

        checkRoleLogin = true;
        impl.submitExtendDataRoleLogin(activity, roleData);
    }

    /**
     * 角色创建.
     *
     * @param activity 接入SDK的Activity 不可空
     * @param roleData 角色创建信息 {@link com.evvanor.framework.plugin.msg.sdk.model.RoleData} 不可空
     */
    public void sendExtendDataRoleCreate(Activity activity, final RoleData roleData) {
        checkRoleCreate = true;
        impl.sendExtendDataRoleCreate(activity, roleData);

    }

    /**
     * 角色升级.
     *
     * @param activity 接入SDK的Activity 不可空
     */
    public void sendExtendDataRoleLevelUpdate(Activity activity) {
        // Only records the flag; nothing is forwarded to impl, so activity is not used.
        checkRoleUpdate = true;
    }

    /**
     * 充值限制检测.
     *
     * @param activity 接入SDK的Activity 不可空
     * @param amount   充值金额
     * @param userId   用户ID
     */
    public void sdkChargeCheck(final Activity activity, int amount, String userId) {
        impl.pluginChargeCheck(activity, amount, userId);
    }
     /**
     * 打开实名制提示.
     *
     * @param activity            接入SDK的Activity 不可空
     * @param typeSdk             实名提示类型 1 单按钮 2 双按钮
     * @param onLeftActionClick   左侧按钮点击
     * @param onRightActionClick  右侧按钮点击
     */
    public void showChargeCheckRealName(final Activity activity,int typeSdk, View.OnClickListener onLeftActionClick, View.OnClickListener onRightActionClick) {

        // Any prompt still held, including one from showChargeCheck since both share this field,
        // is closed first, so at most one hint dialog is kept.
        if(baseHintDialog != null){
            baseHintDialog.dismiss();
            baseHintDialog = null;
        }

        // typeSdk 0, or any value other than 1 or 2, shows nothing once the old dialog is closed.
        if (typeSdk != 0){
            if(typeSdk == 1){
                // Single-button form: the caller's two listeners are ignored and the action opens
                // the account view.
                baseHintDialog = new BaseHintDialog(activity);
                baseHintDialog.setTitle("请完善您的个人信息");
                baseHintDialog.setContent("根据国家政策要求,游戏充值时需使用有效身份证进行实名制验证,请补充提交您的个人信息");
                baseHintDialog.setAction("填写我的实名信息");
                baseHintDialog.setActionClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the field at click time, so it dismisses whichever hint dialog is
                        // current then.
                        if (baseHintDialog!=null){
                            baseHintDialog.dismiss();
                        }
                        impl.showAccountView(activity, isLandscape,3,1,null);
                    }
                });
                baseHintDialog.show();
            }
            if(typeSdk == 2){
                // Two-button form: both buttons run the caller's listeners, and this class adds no
                // dismiss of its own.
                baseHintDialog = new BaseHintDialog(activity);
                baseHintDialog.setTitle("请完善您的个人信息");
                baseHintDialog.setContent("根据国家政策要求,游戏充值时需使用有效身份证进行实名制验证,请补充提交您的个人信息");
                baseHintDialog.showBottomAction();
                baseHintDialog.setAction("返回游戏","填写信息");
                baseHintDialog.setBottomActionClick(onLeftActionClick,onRightActionClick);
                baseHintDialog.show();
            }
        }
    }

    /**
     * Shared by both prompt methods; each replaces it after dismissing the previous dialog.
     */
    BaseHintDialog baseHintDialog = null;
    /**
     * Set false whenever showChargeCheck builds an over-limit prompt.
     */
    boolean payCheckLimit;
    boolean payRealName;
    boolean payAddictionConfig = false;

    /**
     * 充值限额提示.
     *
     * @param activity           接入SDK的Activity 不可空
     * @param hint_type          提示类型 1 单按钮 2 双按钮
     * @param check_type         0 未设置限额 其他 超过限额
     * @param onLeftActionClick  左侧按钮点击
     * @param onRightActionClick 右侧按钮点击
     */
    public void showChargeCheck(final Activity activity,int hint_type,int check_type, View.OnClickListener onLeftActionClick, View.OnClickListener onRightActionClick) {
        if(baseHintDialog != null){
            baseHintDialog.dismiss();
            baseHintDialog = null;
        }
        // hint_type 0, or any value other than 1 or 2, only closes the previous dialog.
        if (hint_type != 0){
            if(hint_type == 1){
                baseHintDialog = new BaseHintDialog(activity);
                // check_type 0 means no limit is set; any nonzero value is treated as over the
                // limit.
                if (check_type == 0){
                    baseHintDialog.setTitle("请设置每日充值限额");
                    baseHintDialog.setContent("根据国家政策要求,游戏账号充值前需对每日充值额度进行限定");
                    baseHintDialog.setAction("前往设置限额");
                }else{
                    // Both over-limit branches clear this flag before building the prompt.
                    payCheckLimit = false;
                    baseHintDialog.setTitle("超过充值限额");
                    baseHintDialog.setContent("您的充值总金额已超过您设置的充值限制，建议前往设置中心进行限额修改");
                    baseHintDialog.setAction("调整充值限额");
                    baseHintDialog.showCloseImage();
                }
                baseHintDialog.setActionClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (baseHintDialog != null){
                            baseHintDialog.dismiss();
                        }
                        // Same account view call as the real-name prompt, but with 0 in place of 1
                        // as the fourth argument.
                        impl.showAccountView(activity, isLandscape,3,0,null);
                    }
                });
                baseHintDialog.show();
            }else if(hint_type == 2){
                baseHintDialog = new BaseHintDialog(activity);
                // Only when no limit is set does the two-button form use the caller's listeners;
                // for example hint_type 2 with check_type 5 still shows a single action that opens
                // the account view.
                if (check_type == 0){
                    baseHintDialog.setTitle("请设置每日充值限额");
                    baseHintDialog.setContent("根据国家政策要求,游戏账号充值前需对每日充值额度进行限定");
                    baseHintDialog.setAction("继续充值","前往设置");
                    baseHintDialog.setBottomActionClick(onLeftActionClick,onRightActionClick);
                    baseHintDialog.showBottomAction();
                }else{
                    payCheckLimit = false;
                    baseHintDialog.setTitle("超过充值限额");
                    baseHintDialog.setContent("您的充值总金额已超过您设置的充值限制，建议前往设置中心进行限额修改");
                    baseHintDialog.setAction("调整限额设置");
                    baseHintDialog.showCloseImage();
                    baseHintDialog.setActionClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (baseHintDialog != null){
                                baseHintDialog.dismiss();
                            }
                            impl.showAccountView(activity, isLandscape,3,0,null);
                        }
                    });
                }
                baseHintDialog.show();
            }
        }
    }

    /**
     * 实名制检测接口.
     *
     * @param activity 接入SDK的Activity 不可空
     * @param back  回调函数
     */
    public void isRealName(Activity activity,ApiCallback back){
       impl.isRealName(activity,back);
    }

    /**
     * 获取用户年龄.
     *
     * @param activity 接入SDK的Activity 不可空
     * @param back  回调函数
     */
    public void getUserAge(Activity activity,ApiCallback back){
        impl.getUserAge(activity,back);
    }

    public void animation(Activity activity, final AnimationCallBack back) {
    }

}
