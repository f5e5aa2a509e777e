/*
 * Parses a status response into a Code whose message comes from the top level or from data
 * depending on the status, plus an optional secret and number on success; malformed JSON returns
 * null instead of throwing.
 */
package com.evvanor.game.sdk.entry;

import org.json.JSONException;
import org.json.JSONObject;

public class Code {

    /**
     * Defaults to 1, so a Code built directly does not hold the success value 0.
     */
    private int code = 1;
    private String message;
    private String secret;
    private String number;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public static Code parseJson(String rs) {
        Code code = new Code();
        try {
            JSONObject jsonObject = new JSONObject(rs);
            code.code = jsonObject.getInt(Keys.CODE);
            // A failure response may carry message at the top level; otherwise message must sit
            // inside data, or the parse yields null.
            if (code.code != 0) {
                if (jsonObject.has(Keys.MESSAGE)) {
                    code.message = jsonObject.getString(Keys.MESSAGE);
                } else {
                    JSONObject dataObject = jsonObject.getJSONObject(Keys.DATA);
                    code.message = dataObject.getString(Keys.MESSAGE);
                }

            } else {
                JSONObject dataObject = jsonObject.getJSONObject(Keys.DATA);
                code.message = dataObject.getString(Keys.MESSAGE);
                if (dataObject.has(Keys.SECRET)) {
                    code.secret = dataObject.getString(Keys.SECRET);
                     // number is read only when secret is present, and it is kept as a string.
                     if (dataObject.has(Keys.CODE)){
                         code.number=dataObject.getString(Keys.CODE);
                     }
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return code;
    }

    public JSONObject buildJson() {
        return null;
    }

}
