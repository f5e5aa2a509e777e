/*
 * Exposes two static entry points, login and charge; both bodies are empty, so a call returns at
 * once without touching the activity or the callback.
 */
package com.evvanor.game.sdk;

import android.app.Activity;

import com.evvanor.game.sdk.api.ApiExposeCallBack;

import org.json.JSONObject;

public class SdkExposeApi {

    public static void sdkLogin(final Activity mActivity,String openid,String unionid,String fromId,final ApiExposeCallBack apiExposeCallBack)  {
    }

    public static void sdkCharge(final Activity mActivity, JSONObject chargeJson, final ApiExposeCallBack apiExposeCallBack) {
    }
}
