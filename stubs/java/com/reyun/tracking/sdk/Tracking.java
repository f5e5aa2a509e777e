/* Stand-in for the ReYun tracking SDK's Tracking (not served on Maven Central): an ad service that
 * records what it is told (standin.AdCalls), no network. */
package com.reyun.tracking.sdk;

import android.content.Context;

import standin.AdCalls;

public class Tracking {
    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        AdCalls.record("Tracking.initWithKeyAndChannelId", appKey, channelId);
    }

    public static void setRegisterWithAccountID(String accountId) {
        AdCalls.record("Tracking.setRegisterWithAccountID", accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        AdCalls.record("Tracking.setLoginSuccessBusiness", accountId);
    }

    public static void setOrder(String orderId, String currencyType, int currencyAmount) {
        AdCalls.record("Tracking.setOrder", orderId, currencyType, currencyAmount);
    }

    public static void setPayment(String orderId, String paymentType, String currencyType, int currencyAmount) {
        AdCalls.record("Tracking.setPayment", orderId, paymentType, currencyType, currencyAmount);
    }

    public static void setEvent(String eventName) {
        AdCalls.record("Tracking.setEvent", eventName);
    }

    public static void exitSdk() {
        AdCalls.record("Tracking.exitSdk");
    }
}
