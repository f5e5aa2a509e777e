/*
 * Builds intents that open SDK pages inside the plugin package and sends API requests through the
 * shared BaseInternal instance. A page launch can register its callback in BaseInternal.callbacks
 * under a generated key. That key is also placed in the intent's bundle alongside the messenger,
 * linking the page to that callback.
 */
package com.evvanor.game.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evvanor.game.base.BaseInternal;
import com.evvanor.game.base.callback.ApiCallback;
import com.evvanor.game.base.model.PluginTransportData;
import com.evvanor.game.platform.QxPlatformSDK;
import com.evvanor.game.sdk.util.futils.FLogger;

public class SdkInternal {

    protected SdkInternal() {

    }

    protected Intent getTargetComponentIntent(Context context, int requestCode) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String activityName = null;
        // 7003 登录页面，7004 同一页面并携带 type=1
        switch (requestCode) {
            case 7003:
                activityName = "LoginActivity";
                break;
            case 7004:
                bundle.putInt("type", 1);
                activityName = "LoginActivity";
                break;
        }
        // The bundle is always attached, even when empty, because doStartPluginActivity reads it
        // back with getBundleExtra and writes into it.
        intent.putExtra("bundle",bundle);

        intent.setClassName("com.evvanor.plugin.app", getFullActivityName(activityName));
        intent.setComponent(new ComponentName("com.evvanor.plugin.app", getFullActivityName(activityName)));
        return intent;
    }

    private String getFullActivityName(String activityName) {
        return "com.evvanor.plugin.app.sdk." + activityName;
    }

    /**
     * Fetched once when the object is constructed.
     */
    BaseInternal mInternal = BaseInternal.getInstance();

    void doApiRequest(int requestCode) {
        doApiRequest(requestCode, null, null);
    }

    void doApiRequest(int requestCode, ApiCallback callback) {
        doApiRequest(requestCode, null, callback);
    }

    void doApiRequest(int requestCode, PluginTransportData data) {
        doApiRequest(requestCode, data, null);
    }

    void doApiRequest(int requestCode, PluginTransportData data, ApiCallback callback) {
        // Missing data is replaced by one carrying only the request code.
        if (data == null) {
            data = new PluginTransportData.Builder().setRequestCode(requestCode).build();
        }
        mInternal.requestAsyncApi(true, requestCode, data, callback);
    }


    void doStartPluginActivity(final Activity activity,final boolean isLandscape ,final int requestCode, final ApiCallback callback) {
        Intent newIntent = getTargetComponentIntent(activity, requestCode);
        if (callback != null) {
            // The key is the current time plus the callback hash, for example 1000 + 42 = 1042;
            // the same key goes into the bundle and into the callbacks map.
            long cbIndex = System.currentTimeMillis() + callback.hashCode();
            Bundle bundle = newIntent.getBundleExtra("bundle");
            bundle.putLong("key_seq", cbIndex);
            bundle.putInt("key_request_code", requestCode);
            bundle.putParcelable("key_messager", mInternal.mMessenger);

            if (QxPlatformSDK.getInstance().platformInfo != null) {
                bundle.putString("key_platform_info", QxPlatformSDK.getInstance().platformInfo.toJsonString());
            }
            newIntent.putExtra("bundle",bundle);


            // If the shared map is null the callback is not stored, though the key is still sent.
            if (BaseInternal.callbacks != null) {
                BaseInternal.callbacks.put(cbIndex, callback);
            }

        }
        // Required because the activity is started from the application context rather than from
        // an Activity.
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 0 for landscape, 1 otherwise.
        newIntent.putExtra("orientation",isLandscape ? 0 : 1);
        FLogger.d("示例SDK打开页面" + activity.getComponentName());
        Context context = activity.getApplicationContext();
        context.startActivity(newIntent);
    }


}
