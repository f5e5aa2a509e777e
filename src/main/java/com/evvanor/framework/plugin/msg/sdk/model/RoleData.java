/*
 * Carries one game role's server and role strings between Android components as a Parcelable, with
 * all fields public and settable after the empty constructor.
 */
package com.evvanor.framework.plugin.msg.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 角色信息（SDK 模式的角色创建、登录统计）
 */
public class RoleData implements Parcelable {

    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String roleLevel;

    public RoleData() {
    }

    /**
     * Reads in the order writeToParcel writes, serverId through roleLevel; a new field must go at
     * the same place in both, or values shift into the wrong fields.
     */
    protected RoleData(Parcel in) {
        serverId = in.readString();
        serverName = in.readString();
        roleId = in.readString();
        roleName = in.readString();
        roleLevel = in.readString();
    }

    /**
     * Android rebuilds RoleData from a parcel through this static CREATOR field.
     */
    public static final Creator<RoleData> CREATOR = new Creator<RoleData>() {
        @Override
        public RoleData createFromParcel(Parcel in) {
            return new RoleData(in);
        }

        @Override
        public RoleData[] newArray(int size) {
            return new RoleData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serverId);
        dest.writeString(serverName);
        dest.writeString(roleId);
        dest.writeString(roleName);
        dest.writeString(roleLevel);
    }
}
