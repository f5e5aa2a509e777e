/*
 * Charge result fields, which toString turns into the JSON the game receives.
 */
package cn.dalvotor.commonsdk.entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值结果：toString 是游戏 chargeOnFinish 收到的 JSON {"statusCode":0,"desc":"..."}
 */
public class CommonBackChargeInfo {

    public int statusCode;
    public String desc;

    @Override
    public String toString() {
        try {
            // A null desc leaves the key out, because JSONObject.put removes a key given null;
            // statusCode is always present.
            return new JSONObject().put("statusCode", statusCode).put("desc", desc).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
