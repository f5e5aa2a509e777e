/* Stand-in for the ByteDance AppLog SDK's GameReportHelper (not served on Maven Central): an ad
 * service that records the game events it is told (standin.AdCalls), no network. */
package com.bytedance.applog;

import standin.AdCalls;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean isSuccess) {
        AdCalls.record("GameReportHelper.onEventRegister", method, isSuccess);
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId,
                                       int contentNum, String paymentChannel, String currency,
                                       boolean isSuccess, int currencyAmount) {
        AdCalls.record("GameReportHelper.onEventPurchase", contentType, contentName, contentId,
                contentNum, paymentChannel, currency, isSuccess, currencyAmount);
    }
}
