/* Stand-in for the TalkingData ad tracking SDK's TalkingDataAppCpa (not served on Maven Central):
 * an ad service that records what it is told (standin.AdCalls), no network. */
package com.tendcloud.appcpa;

import android.content.Context;

import standin.AdCalls;

public class TalkingDataAppCpa {
    public static void init(Context context, String appId, String channelId) {
        AdCalls.record("TalkingDataAppCpa.init", appId, channelId);
    }

    public static void onRegister(String account) {
        AdCalls.record("TalkingDataAppCpa.onRegister", account);
    }

    public static void onLogin(String account) {
        AdCalls.record("TalkingDataAppCpa.onLogin", account);
    }

    public static void onPay(String account, String orderId, int amount, String currency, String payType) {
        AdCalls.record("TalkingDataAppCpa.onPay", account, orderId, amount, currency, payType);
    }

    public static void onCreateRole(String roleId) {
        AdCalls.record("TalkingDataAppCpa.onCreateRole", roleId);
    }
}
