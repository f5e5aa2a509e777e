/*
 * Holds start-up options and passes them between processes as a Parcelable: orientation, a
 * location int, a debug flag, a rate, a product name and a test-environment flag. Most setters are
 * marked deprecated, but every field is still written to and read from the parcel. Booleans travel
 * as single bytes, 1 for true and 0 for false, and the reader treats any nonzero byte as true.
 */
package com.evvanor.framework.plugin.msg.commonsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonInitInfo implements Parcelable {

    private boolean isLandScape;
    /**
     * This is the only field with a non-zero default. A parceled object takes whatever location
     * was written instead.
     */
    private int location = 6;
    private boolean isTestDebug;
    private int rate;
    private String productName;
    private boolean testEnvironment;

    public CommonInitInfo() {
    }

    public boolean isTestEnvironment() {
        return testEnvironment;
    }

    @Deprecated
    public void setTestEnvironment(boolean testEnvironment) {
        this.testEnvironment = testEnvironment;
    }

    @Deprecated
    public void setRate(int rate) {
        this.rate = rate;
    }

    @Deprecated
    public void setProductName(String productName) {
        this.productName = productName;
    }

    public boolean isLandScape() {
        return isLandScape;
    }

    public void setLandScape(boolean landScape) {
        isLandScape = landScape;
    }

    public int getLocation() {
        return location;
    }

    @Deprecated
    public void setLocation(int location) {
        this.location = location;
    }

    @Deprecated
    public void setDebug(boolean isDebug) {
        this.isTestDebug = isDebug;
    }


    /**
     * Reads isLandScape, location, rate, productName, isTestDebug, then testEnvironment. This
     * differs from the declaration order but matches writeToParcel, so keep the two aligned.
     */
    protected CommonInitInfo(Parcel in) {
        isLandScape = in.readByte() != 0;
        location = in.readInt();
        rate = in.readInt();
        productName = in.readString();
        isTestDebug = in.readByte() != 0;
        testEnvironment = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isLandScape ? 1 : 0));
        dest.writeInt(location);
        dest.writeInt(rate);
        dest.writeString(productName);
        dest.writeByte((byte) (isTestDebug ? 1 : 0));
        dest.writeByte((byte) (testEnvironment ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommonInitInfo> CREATOR = new Creator<CommonInitInfo>() {
        @Override
        public CommonInitInfo createFromParcel(Parcel in) {
            return new CommonInitInfo(in);
        }

        @Override
        public CommonInitInfo[] newArray(int size) {
            return new CommonInitInfo[size];
        }
    };
}
