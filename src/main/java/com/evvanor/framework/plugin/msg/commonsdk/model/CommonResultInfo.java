/*
 * Carries a result as a numeric code plus message, data and time strings, and passes it between
 * processes as a Parcelable through public fields with no accessors.
 */
package com.evvanor.framework.plugin.msg.commonsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonResultInfo implements Parcelable {

    /**
     * Starts at -1, so a result whose code was never assigned differs from one explicitly set to
     * 0.
     */
    public int code = -1;
    public String msg;
    public String data;
    public String time;

    public CommonResultInfo() {
    }

    /**
     * Reads code, msg, data and time in the order writeToParcel writes them.
     */
    protected CommonResultInfo(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        data = in.readString();
        time = in.readString();
    }

    @Override
    public String toString() {
        return "CommonResultInfo [code=" + code + ", msg=" + msg + ", data=" + data + ", time="
                + time + "]";
    }

    public static final Creator<CommonResultInfo> CREATOR = new Creator<CommonResultInfo>() {
        @Override
        public CommonResultInfo createFromParcel(Parcel in) {
            return new CommonResultInfo(in);
        }

        @Override
        public CommonResultInfo[] newArray(int size) {
            return new CommonResultInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeString(data);
        dest.writeString(time);
    }

}
