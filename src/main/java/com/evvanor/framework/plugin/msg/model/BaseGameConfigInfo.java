/*
 * Holds a game's base configuration (ids, key, name, type and two flags) in public fields and
 * flattens it into an Android Parcel so it can be passed between components. writeToParcel and the
 * Parcel constructor must agree on one layout: six strings in declaration order, then the two
 * flags as bytes.
 */
package com.evvanor.framework.plugin.msg.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 游戏基础配置信息类
 *
 */

public class BaseGameConfigInfo implements Parcelable {

    public String appId;
    public String gameId;
    public String channelId;
    public String appKey;
    public String gameName;
    public String gameType;
    public boolean testEnvironment;
    public boolean isPlatfromApp = false;

    public BaseGameConfigInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering one side without the
     * other shifts every later value; for example, gameName would receive the gameType string.
     */
    protected BaseGameConfigInfo(Parcel in) {
        appId = in.readString();
        gameId = in.readString();
        channelId = in.readString();
        appKey = in.readString();
        gameName = in.readString();
        gameType = in.readString();
        // Each flag is one byte. true is written as 1, and any nonzero byte read back yields true.
        testEnvironment = in.readByte() != 0;
        isPlatfromApp = in.readByte() != 0;

    }

    public static final Creator<BaseGameConfigInfo> CREATOR = new Creator<BaseGameConfigInfo>() {
        @Override
        public BaseGameConfigInfo createFromParcel(Parcel in) {
            return new BaseGameConfigInfo(in);
        }

        @Override
        public BaseGameConfigInfo[] newArray(int size) {
            return new BaseGameConfigInfo[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(gameId);
        dest.writeString(channelId);
        dest.writeString(appKey);
        dest.writeString(gameName);
        dest.writeString(gameType);
        dest.writeByte((byte) (testEnvironment ? 1 : 0));
        dest.writeByte((byte) (isPlatfromApp ? 1 : 0));
    }
}
