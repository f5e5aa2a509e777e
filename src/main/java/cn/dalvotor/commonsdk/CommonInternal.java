/*
 * Base class that sends SDK requests through the shared BaseInternal singleton. The doApiRequest
 * overloads all funnel into the four-argument version, which supplies a default
 * PluginTransportData when none is given and issues an asynchronous request. The result and
 * transport-data variants call the matching BaseInternal methods directly. doStartPluginActivity
 * builds a launch Intent whose target class name is picked from the request code. When a callback
 * is given, it also registers that callback in BaseInternal's static callbacks map under a key
 * carried in the Intent extras.
 */
package cn.dalvotor.commonsdk;

import android.content.Context;
import android.content.Intent;

import com.evvanor.game.base.BaseInternal;
import com.evvanor.game.base.callback.ApiCallback;
import com.evvanor.game.base.model.PluginTransportData;
import com.evvanor.game.sdk.util.futils.FLogger;

/**
 * 公共的通信机制的通用基类
 */
public class CommonInternal {

    protected ApiCallback callback;

    /**
     * Taken from the singleton when the instance is created; every request method below goes
     * through this reference, always passing false as the first argument.
     */
    BaseInternal mInternal = BaseInternal.getInstance();

    protected CommonInternal() {
    }

    synchronized void destroy(Context context) {
    }

    private void unbindService(Context context) {
    }

    protected void doApiRequest(int requestCode) {
        doApiRequest(requestCode, null, null);
    }

    protected void doApiRequest(int requestCode, ApiCallback callback) {
        doApiRequest(requestCode, null, callback);
    }

    protected void doApiRequest(int requestCode, PluginTransportData tdata) {
        doApiRequest(requestCode, tdata, null);
    }

    /**
     * Hub overload that the other three doApiRequest overloads delegate to, passing null for
     * whichever of tdata and callback they omit.
     */
    protected void doApiRequest(int requestCode, PluginTransportData tdata, ApiCallback callback) {
        // A null payload is replaced by one carrying only the request code, so BaseInternal always
        // receives a PluginTransportData.
        if (tdata == null) {
            tdata = new PluginTransportData.
                    Builder().
                    setRequestCode(requestCode).
                    build();
        }
        mInternal.requestAsyncApi(false, requestCode, tdata, callback);
    }

    protected Object doApiRequestForResult(int requestCode, PluginTransportData tdata) {
        return mInternal.requestApiForResult(false, requestCode, tdata);
    }

    protected void doRequestTransportData(int requestCode, PluginTransportData tdata) {
        doRequestTransportData(requestCode, tdata, null);
    }

    protected void doRequestTransportData(int requestCode, PluginTransportData tdata, ApiCallback apiCallback) {
        mInternal.requestTransportData(false, requestCode, tdata, apiCallback);
    }

    void doStartPluginActivity(final Context context, final int requestCode, final ApiCallback callback) {
        Intent intent = getTargetComponentIntent(context, requestCode);
        if (callback != null) {
            // Key is wall-clock millis plus the callback's hash, e.g. 1700000000000 + 42 =
            // 1700000000042; the same value goes into the Intent and the callbacks map so they can
            // be matched later.
            long key = System.currentTimeMillis() + callback.hashCode();
            intent.putExtra("key_seq", key);
            intent.putExtra("key_request_code", requestCode);
            intent.putExtra("key_messager", mInternal.mMessenger);
            // The extras are added whenever a callback exists, but the callback itself is stored
            // only if the static map has been created.
            if (null != BaseInternal.callbacks) {
                BaseInternal.callbacks.put(key, callback);
            }
        }
        // Without a callback the Intent carries only the extras set by getTargetComponentIntent.
        context.startActivity(intent);
    }

    private String getFullActivityName(String name) {
        return "com.evvanor.app." + name;
    }

    /**
     * Only 7003, 7004 and 7015 map to a screen name. For any other code shortName stays null, and
     * the class name becomes "com.evvanor.app.null".
     */
    protected Intent getTargetComponentIntent(Context context, int requestCode) {
        Intent intent = new Intent();
        String shortName = null;
        switch (requestCode) {
            case 7003:
                shortName = "LoginActivity";
                break;

            case 7015:
                shortName = "GameExitGuiderActivity";
                break;

            case 7004:
                shortName = "LoginActivity";
                // Code 7004 opens the same screen as 7003 and differs only by this extra, type =
                // 1.
                intent.putExtra("type", 1);
                break;

            default:
                break;
        }
        // The target is passed as a string extra under "ClassName"; no component is set on the
        // Intent here.
        intent.putExtra("ClassName", getFullActivityName(shortName));
        return intent;
    }

    public void bindApiService(Context context) {
        FLogger.d("CommonInternal", "bindApiService");
        BaseInternal.getInstance().bindApiService(context);
    }

    /**
     * 调用初始化完成通讯
     */
    public void doApiServiceInit(ApiCallback callback) {
        mInternal.doApiServiceInit(callback);
    }

}
