/*
 * Declares the operations a game calls: initialisation, login, re-login, logout, charge, exit and
 * personal views, extended data and release. Each channel class and the common implementation
 * implement it alike, so a call can go to either. init and initNoPermission are the only members
 * that take the game's CommonSdkCallBack.
 */
package cn.dalvotor.commonsdk.api;

import android.app.Activity;

import cn.dalvotor.commonsdk.entry.CommonSdkChargeInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkExtendData;
import cn.dalvotor.commonsdk.entry.CommonSdkInitInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkLoginInfo;
import cn.dalvotor.commonsdk.entry.ResultInfo;

/**
 * <p>渠道接入接口：每个渠道实现类（platformApi）与 CommonSdkImpl 都实现它</p>
 */
public interface CommonInterface {

    /**
     * Besides the game's callback, init takes the ImplCallback that the channel uses to call back
     * into the common layer; initNoPermission takes no ImplCallback.
     */
    void init(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack back, ImplCallback callback);

    void initNoPermission(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack back);

    void login(Activity activity, CommonSdkLoginInfo info);

    void reLogin(Activity activity, CommonSdkLoginInfo info);

    void loginOut(Activity activity);

    void charge(Activity activity, CommonSdkChargeInfo chargeInfo);

    /**
     * null: the common server order is used; code -10000: the channel places the order itself.
     */
    ResultInfo getOderId(CommonSdkChargeInfo chargeInfo, Activity activity);

    boolean isNeedChargeSign();

    boolean showExitView(Activity activity);

    boolean hasExitView();

    boolean showPersonView(Activity activity);

    boolean getAdult(Activity activity);

    void setDebug(boolean isDebug);

    void controlFlow(Activity activity, boolean isShow);

    void submitExtendData(Activity activity, CommonSdkExtendData data);

    void DoRelease(Activity activity);

    String getUserId();

    String getVersionName();

    String getChannelID();
}
