/*
 * Holds the process's single login result, created lazily by getInstance, and serialises it in two
 * ways. toString gives the JSON the game receives, and the Parcelable methods write and read the
 * same fields. The Parcel constructor and CREATOR make new objects that are separate from the
 * shared instance.
 */
package com.evvanor.framework.plugin.msg.commonsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login result of this process (one instance, getInstance()). toString() is the JSON the
 * game's loginOnFinish receives.
 */
public class CommonBackLoginInfo implements Parcelable {

    /**
     * Created on the first getInstance call and shared afterwards; fields from an earlier login
     * remain until they are overwritten.
     */
    private static CommonBackLoginInfo instance;

    public String userId;
    public String userName;
    public String timestamp;
    public String guid;
    public String cp_ext;
    public String new_sign;
    public String isRegister;
    public String channelToken;
    public int statusCode;
    public int userCenter;
    public int share;
    public int platformChanleId;
    public boolean hasCheck;
    public boolean isChangeUser;

    /**
     * Private, so that callers go through getInstance; only the Parcel constructor makes other
     * objects.
     */
    private CommonBackLoginInfo() {
    }

    /**
     * synchronized so that two threads calling at the same moment cannot both create an instance.
     */
    public static synchronized CommonBackLoginInfo getInstance() {
        if (instance == null) {
            instance = new CommonBackLoginInfo();
        }
        return instance;
    }

    /**
     * Takes the channel's token from the channel's login data.
     */
    public void setSessionData(JSONObject data) {
        // optString gives "" when user_token is absent, so a missing token replaces any earlier
        // one with an empty string. A null data throws NullPointerException.
        channelToken = data.optString("user_token");
    }

    /**
     * Keys are the field names; user_id and is_register repeat userId and isRegister for the
     * readers that use those spellings.
     */
    @Override
    public String toString() {
        try {
            // org.json drops keys whose value is null, so an unset userName or guid is left out of
            // the JSON rather than written as null. The int and boolean fields always appear.
            return new JSONObject().put("userId", userId).put("user_id", userId)
                    .put("userName", userName).put("timestamp", timestamp).put("guid", guid)
                    .put("cp_ext", cp_ext).put("new_sign", new_sign)
                    .put("isRegister", isRegister).put("is_register", isRegister)
                    .put("channelToken", channelToken).put("statusCode", statusCode)
                    .put("userCenter", userCenter).put("share", share)
                    .put("platformChanleId", platformChanleId).put("hasCheck", hasCheck)
                    .put("isChangeUser", isChangeUser).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: eight strings, four ints, then two booleans
     * as bytes. A new field must be added to both methods at the same position, or every later
     * field is read wrongly.
     */
    protected CommonBackLoginInfo(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        timestamp = in.readString();
        guid = in.readString();
        cp_ext = in.readString();
        new_sign = in.readString();
        isRegister = in.readString();
        channelToken = in.readString();
        statusCode = in.readInt();
        userCenter = in.readInt();
        share = in.readInt();
        platformChanleId = in.readInt();
        // Booleans travel as bytes: 1 for true and 0 for false; any non-zero byte reads as true.
        hasCheck = in.readByte() != 0;
        isChangeUser = in.readByte() != 0;
    }

    public static final Creator<CommonBackLoginInfo> CREATOR = new Creator<CommonBackLoginInfo>() {
        @Override
        public CommonBackLoginInfo createFromParcel(Parcel in) {
            return new CommonBackLoginInfo(in);
        }

        @Override
        public CommonBackLoginInfo[] newArray(int size) {
            return new CommonBackLoginInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(timestamp);
        dest.writeString(guid);
        dest.writeString(cp_ext);
        dest.writeString(new_sign);
        dest.writeString(isRegister);
        dest.writeString(channelToken);
        dest.writeInt(statusCode);
        dest.writeInt(userCenter);
        dest.writeInt(share);
        dest.writeInt(platformChanleId);
        dest.writeByte((byte) (hasCheck ? 1 : 0));
        dest.writeByte((byte) (isChangeUser ? 1 : 0));
    }
}
