/*
 * Turns a JSON text with a "list" array of account objects into a UserInfoList, building one
 * UserInfo per element from userName and userPassword plus an optional times value.
 */
package com.evvanor.game.sdk.util;

import com.evvanor.game.sdk.entry.UserInfo;
import com.evvanor.game.sdk.entry.UserInfoList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserJsonParserUtil {
  public static UserInfoList parserJsonForUserInfoList(String userInfoListJson){
    UserInfoList userInfoList = null;
    try {
      // Empty or null input returns null. Any parse error is caught and printed; it gives null if
      // it happens before the list object is created, and an object with no users set if it
      // happens inside the loop.
      if (userInfoListJson.length()>0){
        JSONObject jsonObject = new JSONObject(userInfoListJson);
        JSONArray userInfoArray = jsonObject.getJSONArray("list");
        userInfoList = new UserInfoList();
        ArrayList<UserInfo> userInfos = new ArrayList<>();
        for (int i = 0; i<userInfoArray.length();i++){
          JSONObject data = userInfoArray.getJSONObject(i);
          String userName = data.getString("userName");
          String password = data.getString("userPassword");
          UserInfo userInfo = new UserInfo(userName,password);
          //User loginTime.
          if (data.has("times"))
            userInfo.setLoginTimes(data.getLong("times"));
          userInfos.add(userInfo);
        }
        userInfoList.setUserInfos(userInfos);
      }
    }catch (Exception e){
      e.printStackTrace();
    }
    return  userInfoList;
  }
}
