/*
 * Stand-in for the channel game SDK's HuosdkManager (not served on Maven Central), a sign-in and
 * billing service: init answers success; login signs in the account named by the system property
 * "channel.account" or else the app's meta-data CHANNEL_TEST_ACCOUNT; pay answers unpaid unless a
 * test calls setPaidForTest(true); role reports and the floating view are logged. Answers come on
 * the main looper, as the SDK's own screens would give them.
 */
package com.game.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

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
import com.game.sdk.status.SdkStatus;
import com.game.sdk.util.GsonUtil;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HuosdkManager {
    private static final String TAG = "HuosdkManager";
    private static HuosdkManager instance;
    private static boolean paidForTest;
    private static RoleInfo lastRoleInfo;

    private Context context;
    private OnLoginListener loginListener;
    private OnLogoutListener logoutListener;
    private int floatX;
    private int floatY;

    public static synchronized HuosdkManager getInstance() {
        if (instance == null) {
            instance = new HuosdkManager();
        }
        return instance;
    }

    /** Test hook: makes the next payments answer paid (true) or unpaid (false, the default). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** The last role report, so a test can read what the game sent. */
    public static RoleInfo getLastRoleInfo() {
        return lastRoleInfo;
    }

    /** The stand-in has no login screen, so both login modes sign in the configured account. */
    public void setDirectLogin(boolean directLogin) {
    }

    public void setFloatInitXY(int x, int y) {
        floatX = x;
        floatY = y;
    }

    public void initSdk(Context context, final OnInitSdkListener listener) {
        this.context = context.getApplicationContext();
        post(new Runnable() {
            @Override
            public void run() {
                listener.initSuccess("200", "初始化成功");
            }
        });
    }

    public void addLoginListener(OnLoginListener listener) {
        loginListener = listener;
    }

    public void addLogoutListener(OnLogoutListener listener) {
        logoutListener = listener;
    }

    public void showLogin(boolean show) {
        final String account = account();
        Log.d(TAG, "showLogin account=" + account);
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(account)) {
                    loginListener.loginError(new LoginErrorMsg(-1, "未设置渠道账号"));
                    return;
                }
                byte[] seed = (account + System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8);
                LogincallBack login = new LogincallBack(String.valueOf(account.hashCode() & 0x7fffffff),
                        UUID.nameUUIDFromBytes(seed).toString().replace("-", ""));
                SdkStatus.setLogin(login);
                loginListener.loginSuccess(login);
            }
        });
    }

    /** The member's own switch of account in the channel's screens: signs out and tells the game. */
    public void logout(final int type) {
        Log.d(TAG, "logout type=" + type);
        SdkStatus.setLogin(null);
        post(new Runnable() {
            @Override
            public void run() {
                logoutListener.logoutSuccess(type, "200", "注销成功");
            }
        });
    }

    public void showPay(CustomPayParam payParam, final OnPaymentListener listener) {
        final boolean paid = paidForTest;
        Log.d(TAG, "showPay " + GsonUtil.getGson().toJson(payParam) + (paid ? " paid" : " unpaid"));
        post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    listener.paymentSuccess(new PaymentCallbackInfo());
                } else {
                    listener.paymentError(new PaymentErrorMsg());
                }
            }
        });
    }

    public void showFloatView() {
        Log.d(TAG, "showFloatView at " + floatX + "," + floatY);
    }

    public void setRoleInfo(RoleInfo roleInfo, final SubmitRoleInfoCallBack callBack) {
        lastRoleInfo = roleInfo;
        Log.d(TAG, "setRoleInfo " + GsonUtil.getGson().toJson(roleInfo));
        post(new Runnable() {
            @Override
            public void run() {
                callBack.submitSuccess();
            }
        });
    }

    public void recycle() {
        Log.d(TAG, "recycle");
        SdkStatus.setLogin(null);
    }

    private String account() {
        String account = System.getProperty("channel.account");
        if (TextUtils.isEmpty(account) && context != null) {
            try {
                Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA).metaData;
                account = meta == null ? null : meta.getString("CHANNEL_TEST_ACCOUNT");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return account;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
