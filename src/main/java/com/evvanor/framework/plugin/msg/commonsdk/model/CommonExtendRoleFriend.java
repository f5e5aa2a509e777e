/*
 * Describes one friend of a role as three ints and a name, and is flattened element by element
 * inside the friend list of CommonExtendData. writeToParcel and the Parcel constructor use the
 * same order, ints first and then the name, and must change together.
 */
package com.evvanor.framework.plugin.msg.commonsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonExtendRoleFriend implements Parcelable {

    public int roleid;
    public int intimacy;
    public int nexusid;
    public String nexusName;

    public CommonExtendRoleFriend(int roleid, int intimacy, int nexusid, String nexusName) {
        this.roleid = roleid;
        this.intimacy = intimacy;
        this.nexusid = nexusid;
        this.nexusName = nexusName;
    }

    @Override
    public String toString() {
        return "CommonExtendRoleFriend [roleid=" + roleid + ", intimacy=" + intimacy + ", nexusid="
                + nexusid + ", nexusName=" + nexusName + "]";
    }

    /**
     * Reads roleid, intimacy, nexusid, then nexusName, mirroring writeToParcel. A null name
     * written by writeString is read back as null.
     */
    protected CommonExtendRoleFriend(Parcel in) {
        roleid = in.readInt();
        intimacy = in.readInt();
        nexusid = in.readInt();
        nexusName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(roleid);
        dest.writeInt(intimacy);
        dest.writeInt(nexusid);
        dest.writeString(nexusName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommonExtendRoleFriend> CREATOR = new Creator<CommonExtendRoleFriend>() {
        @Override
        public CommonExtendRoleFriend createFromParcel(Parcel in) {
            return new CommonExtendRoleFriend(in);
        }

        @Override
        public CommonExtendRoleFriend[] newArray(int size) {
            return new CommonExtendRoleFriend[size];
        }
    };
}
