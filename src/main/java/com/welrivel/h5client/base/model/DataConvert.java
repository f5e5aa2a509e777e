/*
 * Reshapes a login JSON string into another JSON string. Most fields are copied under the same
 * names, forum is nested inside an "ext" object, and new_sign is renamed to sign. A LoginData
 * object is also filled from the same values.
 */
package com.welrivel.h5client.base.model;

import cn.dalvotor.commonsdk.util.Logger;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DataConvert {
    /**
     * Returns null when the input is not valid JSON, because the JSONException is caught and
     * result keeps its initial null. Missing keys become empty strings through optString, except
     * forum, which defaults to "0".
     */
    public static String loginData(String data) {
        String result = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            String userId = jsonObject.optString("userId");
            String sign = jsonObject.optString("new_sign");
            String timestamp = jsonObject.optString("timestamp");
            String guid = jsonObject.optString("guid");
            String platformChanleId = jsonObject.optString("platformChanleId");
            // Example: input with no "forum" key produces "ext":{"forum":"0"} in the output.
            String forum = jsonObject.optString("forum", "0");
            String cp_ext = jsonObject.optString("cp_ext");
            String userName = jsonObject.optString("userName");
            LoginData loginData = new LoginData();
            loginData.setUserId(userId);
            loginData.setSign(sign);
            loginData.setTimestamp(timestamp);
            loginData.setGuid(guid);
            loginData.setPlatformChanleId(platformChanleId);
            loginData.setCp_ext(cp_ext);
            HashMap<String, String> map = new HashMap<>();
            map.put("forum", forum);
            loginData.setExt(map);

           JSONObject  loginDataJsonobj = new JSONObject();
            loginDataJsonobj.put("userId", userId);
           loginDataJsonobj.put("userName",userName);
            loginDataJsonobj.put("platformChanleId", platformChanleId);
            // statusCode, isReward, isChangeUser and hasCheck pass through as strings, so a
            // numeric input such as 1 is written as "1".
            loginDataJsonobj.put("statusCode", jsonObject.optString("statusCode"));
            loginDataJsonobj.put("isReward", jsonObject.optString("isReward"));
            loginDataJsonobj.put("isChangeUser", jsonObject.optString("isChangeUser"));
          loginDataJsonobj.put("hasCheck", jsonObject.optString("hasCheck"));
            loginDataJsonobj.put("guid",   jsonObject.optString("guid"));
            JSONObject extJsonbj = new JSONObject();
            extJsonbj.put("forum", forum);
     loginDataJsonobj.put("ext", extJsonbj);
            loginDataJsonobj.put("cp_ext", jsonObject.optString("cp_ext"));
            // The outgoing key is "sign", but its value comes from the input's "new_sign" key.
            loginDataJsonobj.put("sign",  jsonObject.optString("new_sign"));
            loginDataJsonobj.put("timestamp", jsonObject.optString("timestamp"));

            result= loginDataJsonobj.toString();
            Logger.d("登录的参数:" + result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
