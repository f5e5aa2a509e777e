/*
 * Receives the outcome of a real-name check as one JSON object.
 */
package cn.dalvotor.commonsdk.api;

import org.json.JSONObject;

/**
 * <p>实名结果</p>
 */
public interface CommonSdkRealNameCallBack {

    void OnRealNameResult(JSONObject result);
}
