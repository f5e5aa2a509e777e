/* Stand-in for the Tencent ad conversion SDK's GDTAction (not served on Maven Central): an ad
 * service that records what it is told (standin.AdCalls), no network. */
package com.qq.gdt.action;

import android.content.Context;

import org.json.JSONObject;

import standin.AdCalls;

public class GDTAction {
    public static void init(Context context, String userActionSetId, String secretKey) {
        AdCalls.record("GDTAction.init", userActionSetId, secretKey);
    }

    public static void logAction(String type) {
        AdCalls.record("GDTAction.logAction", type);
    }

    public static void logAction(String type, JSONObject params) {
        AdCalls.record("GDTAction.logAction", type, params);
    }
}
