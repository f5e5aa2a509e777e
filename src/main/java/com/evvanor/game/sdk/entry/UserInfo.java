package com.evvanor.game.sdk.entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A saved account: name, password and last login time, stored as JSON in a
 * {@link UserInfoList} and read back by UserJsonParserUtil.
 */
public class UserInfo {

    private String userName;
    private String password;
    private long loginTimes;

    public UserInfo(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public void setLoginTimes(long loginTimes) {
        this.loginTimes = loginTimes;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("userName", userName);
            // The password is stored under "userPassword" and the time under "times"; the reader
            // must use the same keys.
            json.put("userPassword", password);
            // This is 0 unless setLoginTimes was called first.
            json.put("times", loginTimes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
