/*
 * Reports a one-time SDK activation to the server and records it in two places. One is the
 * "activate" string in SpUtils storage; the other is a JSON object, read by SpUtils.getInFileValue
 * and written by saveInFileValue, keyed by package name plus channel id. sdkActive uses the JSON
 * record only when external storage is mounted and write permission is granted. In that case a
 * missing key is either filled in from the "activate" flag or triggers a report. A successful
 * report sets the flag and, through saveInJson, adds the key when it is absent.
 */
package cn.dalvotor.commonsdk.module.initactive.impl;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cn.dalvotor.commonsdk.CommonSdkImpl;
import cn.dalvotor.commonsdk.entry.CommonSdkClientConfigInfo;
import cn.dalvotor.commonsdk.httpdns.ApiClient;
import cn.dalvotor.commonsdk.util.PermissionUtil;
import cn.dalvotor.commonsdk.util.SpUtils;

import com.evvanor.framework.plugin.msg.commonsdk.model.CommonResultInfo;
import com.evvanor.game.base.callback.ApiCallback;
import com.evvanor.game.sdk.util.futils.FLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @function: 激活
 **/
public class InitActiveSdkManager extends CommonSdkImpl {

    /**
     * Lazy singleton: activity and activeRule are fixed by the first caller, and the activity
     * passed on later calls is ignored.
     */
    private static InitActiveSdkManager initSdkManager = null;
    private static Activity activity;
    static String activeRule;

    public static InitActiveSdkManager getInstance(Activity activity) {
        if (initSdkManager == null) {
            initSdkManager = new InitActiveSdkManager();
            InitActiveSdkManager.activity = activity;
            // For example, package "com.example.game" with channel "12" gives the key
            // "com.example.game12".
            activeRule = activity.getPackageName() + CommonSdkClientConfigInfo.getInstance(activity).getChannelId() ;
        }
        return initSdkManager;
    }

    /**
     * 激活功能
     */
    public void sdkActive() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (PermissionUtil.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // With an empty record, a fresh object holding only this key is written when the
                // flag is already true; otherwise a report is sent, and saveInJson writes the key
                // after it succeeds.
                if (TextUtils.isEmpty(SpUtils.getInFileValue())) {
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put(activeRule, true);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (SpUtils.getStringValue(activity, "activate").equals("true")) {
                        SpUtils.saveInFileValue(jsonObj.toString(), activity);
                    } else {
                        sdkActiveReport(activity);
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(SpUtils.getInFileValue());
                        // Once the key is in the record, no report is sent, even if the "activate"
                        // flag is not true.
                        if (!jsonObject.has(activeRule)) {
                            if (SpUtils.getStringValue(activity, "activate").equals("true")) {
                                jsonObject.put(activeRule, true);
                                SpUtils.saveInFileValue(jsonObject.toString(), activity);
                            } else {
                                sdkActiveReport(activity);
                            }
                        }
                    } catch (JSONException e) {
                        // A record that fails to parse is left untouched, and only the flag
                        // decides whether to report.
                        e.printStackTrace();
                        if (!SpUtils.getStringValue(activity, "activate").equals("true")) {
                            sdkActiveReport(activity);
                        }
                    }
                }
            } else {
                // Without write permission, or with no storage mounted below, the JSON record is
                // skipped and the flag alone decides.
                if (!SpUtils.getStringValue(activity, "activate").equals("true")) {
                    sdkActiveReport(activity);
                }
            }
        } else {
            if (!SpUtils.getStringValue(activity, "activate").equals("true")) {
                sdkActiveReport(activity);
            }
        }
    }

    private void sdkActiveReport(final Activity activity) {
        // onFailure stores nothing, so a later sdkActive call reports again.
        ApiClient.getInstance(activity).sdkActive(new ApiCallback() {

            @Override
            public void onSuccess(Object data) {
                if (data instanceof CommonResultInfo) {
                    // Only code 0 counts as activated; any other code leaves both records
                    // unchanged.
                    if (((CommonResultInfo) data).code == 0) {
                        FLogger.d("sdk act");
                        SpUtils.setStringValue(activity, "activate", "true");
                        saveInJson(true, activity);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
            }

        });
    }

    /**
     * 本地json保存渠道激活
     *
     * @param isAct
     * @param context
     */
    private void saveInJson(boolean isAct, Context context) {
        // 如果没获取到读写，就默认为激活无法本地保存
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        if (!PermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        // An empty record is replaced by a new object that holds only this key.
        if (TextUtils.isEmpty(SpUtils.getInFileValue())) {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put(activeRule, isAct);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            SpUtils.saveInFileValue(jsonObj.toString(), context);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(SpUtils.getInFileValue());
                // An existing key is never overwritten, so a value already in the record stays as
                // it is.
                if (!jsonObject.has(activeRule)) {
                    jsonObject.put(activeRule, isAct);
                    SpUtils.saveInFileValue(jsonObject.toString(), context);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
