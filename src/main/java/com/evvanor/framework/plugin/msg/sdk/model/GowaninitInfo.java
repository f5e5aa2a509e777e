/*
 * Carries game start-up settings (two ids, an x/y location and three flags) between Android
 * components as a Parcelable, with a getter and setter for each private field. The Parcel
 * constructor and writeToParcel share one fixed layout that differs from declaration order:
 * gameId, fromId, xLocation, yLocation, then isLandS, isUion and debugEnvironment as bytes.
 */
package com.evvanor.framework.plugin.msg.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GowaninitInfo implements Parcelable {
    private String gameId;
    private String fromId;
    private boolean isLandS;
    private boolean isUion;
    private boolean debugEnvironment;
    /**
     * Both coordinates stay 0 when never set. They are serialised as plain ints directly after the
     * two id strings.
     */
    private int xLocation, yLocation;

    public GowaninitInfo(){}


    /**
     * Must mirror writeToParcel step for step. Reading the two ints before the strings, for
     * instance, would misalign every value after them.
     */
    protected GowaninitInfo(Parcel in) {
        gameId = in.readString();
        fromId = in.readString();
        xLocation = in.readInt();
        yLocation = in.readInt();
        // Any nonzero byte becomes true, so a written 1 comes back as true and a written 0 as
        // false.
        isLandS = in.readByte() != 0;
        isUion = in.readByte() != 0;
        debugEnvironment = in.readByte() != 0;
    }

    public boolean getDebugEnvironment() {
        return debugEnvironment;
    }

    public void setDebugEnvironment(boolean debugEnvironment) {
        this.debugEnvironment = debugEnvironment;
    }

    public int getxLocation() {
        return xLocation;
    }

    public void setxLocation(int xLocation) {
        this.xLocation = xLocation;
    }

    public int getyLocation() {
        return yLocation;
    }

    public void setyLocation(int yLocation) {
        this.yLocation = yLocation;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public boolean isLandS() {
        return isLandS;
    }

    public void setLandS(boolean landS) {
        isLandS = landS;
    }

    public boolean isUion() {
        return isUion;
    }

    public void setUion(boolean uion) {
        isUion = uion;
    }

    public static final Creator<GowaninitInfo> CREATOR = new Creator<GowaninitInfo>() {
        @Override
        public GowaninitInfo createFromParcel(Parcel in) {
            return new GowaninitInfo(in);
        }

        @Override
        public GowaninitInfo[] newArray(int size) {
            return new GowaninitInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(gameId);
        parcel.writeString(fromId);
        parcel.writeInt(xLocation);
        parcel.writeInt(yLocation);
        // booleans are written as 1 (true) or 0 (false)
        parcel.writeByte((byte) (isLandS ? 1 : 0));
        parcel.writeByte((byte) (isUion ? 1 : 0));
        parcel.writeByte((byte) (debugEnvironment ? 1 : 0));
    }

}
