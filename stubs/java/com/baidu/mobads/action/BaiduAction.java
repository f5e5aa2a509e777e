/* Stand-in for the Baidu conversion action SDK's BaiduAction (not served on Maven Central): an ad
 * service that records what it is told (standin.AdCalls), no network. */
package com.baidu.mobads.action;

import android.content.Context;

import org.json.JSONObject;

import standin.AdCalls;

public class BaiduAction {
    public static void setPrintLog(boolean print) {
        AdCalls.record("BaiduAction.setPrintLog", print);
    }

    public static void init(Context context, long userActionSetId, String secretKey) {
        AdCalls.record("BaiduAction.init", userActionSetId, secretKey);
    }

    public static void setActivateInterval(Context context, int days) {
        AdCalls.record("BaiduAction.setActivateInterval", days);
    }

    public static void setPrivacyStatus(int status) {
        AdCalls.record("BaiduAction.setPrivacyStatus", status);
    }

    public static void logAction(String type) {
        AdCalls.record("BaiduAction.logAction", type);
    }

    public static void logAction(String type, JSONObject value) {
        AdCalls.record("BaiduAction.logAction", type, value);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AdCalls.record("BaiduAction.onRequestPermissionsResult", requestCode, permissions, grantResults);
    }
}
