/*
 * Holds the role, party, friend, currency, task and honor values of one player role, each
 * pre-filled with a default, and carries them across Android process boundaries as a Parcelable.
 * Callers build it with the no-arg constructor and setters. The framework rebuilds it through
 * CREATOR, which calls the Parcel constructor. That constructor must read values in exactly the
 * order writeToParcel writes them, including the nested CommonExtendRoleFriend list, so the two
 * methods together define one wire format. A few getters substitute defaults for null or empty
 * values instead of returning them as stored.
 */
package com.evvanor.framework.plugin.msg.commonsdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * Values are kept as Strings even where they look numeric; only professionid and partyroleid are
 * ints.
 */
public class CommonExtendData implements Parcelable {

    /**
     * These defaults apply only to objects made with the no-arg constructor. The Parcel
     * constructor overwrites every field, including with null where null was written.
     */
    private String roleId = "1";
    /**
     * Same default string that getRoleCTime and getRoleLevelMTime return when their field is null
     * or empty, so a change here should be matched in those getters.
     */
    private String roleCTime = "1480747870001";
    private String roleLevelMTime = "1480747870001";
    private String userMoney = "1";
    private int professionid = 0;
    private String gender = "1";
    private String partyid = "0";
    private String partyname = "1";
    private int partyroleid = 0;
    private String partyrolename = "1";
    /**
     * Stays null until set. writeTypedList writes a -1 count for null and createTypedArrayList
     * turns that back into null, so null survives a parcel round trip instead of becoming an empty
     * list.
     */
    private List<CommonExtendRoleFriend> friendlist = null;

    private String roleName = "1";
    private String roleLevel = "1";
    private String servceName = "1";
    private String servceId = "1";
    private String power = "0";
    private String profession = "1";
    private String vipLevel = "1";
    private String event_time = "";
    /**
     * There is no setter, so this stays "2" unless a parcel supplied another value.
     */
    private String platform = "2";
    private String imei = "";
    private String pay_total = "1";

    private String coin_1 = "1";
    private String coin_2 = "1";
    private String task_id = "1";
    private String task_name = "1";
    private String status = "1";
    private String task_detail = "1";
    private String honor_id = "1";
    private String honor_name = "1";
    private String honor_detail = "1";

    public CommonExtendData() {
    }

    public int getProfessionid() {
        return professionid;
    }

    public void setProfessionid(int professionid) {
        this.professionid = professionid;
    }



    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }


    public String getPower() {
        return power;
    }

    /**
     * Stores the decimal text of the int, for example 1500 becomes "1500", so power has one String
     * form whichever overload was used.
     */
    public void setPower(int power) {
        this.power = "" + power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getPartyid() {
        return partyid;
    }

    /**
     * Works like setPower(int): -3 is stored as "-3".
     */
    public void setPartyid(int partyid) {
        this.partyid = "" + partyid;
    }

    public void setPartyid(String partyid) {
        this.partyid = partyid;
    }


    public String getPartyname() {
        return partyname;
    }

    public void setPartyname(String partyname) {
        this.partyname = partyname;
    }

    public int getPartyroleid() {
        return partyroleid;
    }

    public void setPartyroleid(int partyroleid) {
        this.partyroleid = partyroleid;
    }

    public String getPartyrolename() {
        return partyrolename;
    }

    public void setPartyrolename(String partyrolename) {
        this.partyrolename = partyrolename;
    }

    public List<CommonExtendRoleFriend> getFriendlist() {
        return friendlist;
    }

    public void setFriendlist(List<CommonExtendRoleFriend> friendlist) {
        this.friendlist = friendlist;
    }

    public String getRoleLevelMTime() {
        // Returns the default without storing it, so the field itself stays null or empty.
        // Contrast getRoleId, which writes its default back.
        return TextUtils.isEmpty(roleLevelMTime) ? "1480747870001" : roleLevelMTime;
    }

    public void setRoleLevelMTime(String roleLevelMTime) {
        this.roleLevelMTime = roleLevelMTime;
    }

    public String getRoleCTime() {
        return TextUtils.isEmpty(roleCTime) ? "1480747870001" : roleCTime;
    }

    public void setRoleCTime(String roleCTime) {
        this.roleCTime = roleCTime;
    }

    public String getRoleId() {
        // TextUtils.isEmpty treats null and "" alike, so either is replaced here. The replacement
        // is kept in the field, so later calls to toString and writeToParcel also see "1".
        if (TextUtils.isEmpty(roleId)) {
            roleId = "1"; // 角色id
        }
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServceName() {
        return servceName;
    }

    public void setServceName(String servceName) {
        this.servceName = servceName;
    }

    public String getServceId() {
        return servceId;
    }

    public void setServceId(String servceId) {
        this.servceId = servceId;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }

    public String getEvent_time() {
        return event_time;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public String getPlatform() {
        return platform;
    }




    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getPay_total() {
        return pay_total;
    }

    public void setPay_total(String pay_total) {
        this.pay_total = pay_total;
    }

    public String getCoin_1() {
        return coin_1;
    }

    public void setCoin_1(String coin_1) {
        this.coin_1 = coin_1;
    }

    public String getCoin_2() {
        return coin_2;
    }

    public void setCoin_2(String coin_2) {
        this.coin_2 = coin_2;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTask_detail() {
        return task_detail;
    }

    public void setTask_detail(String task_detail) {
        this.task_detail = task_detail;
    }

    public String getHonor_id() {
        return honor_id;
    }

    public void setHonor_id(String honor_id) {
        this.honor_id = honor_id;
    }

    public String getHonor_name() {
        return honor_name;
    }

    public void setHonor_name(String honor_name) {
        this.honor_name = honor_name;
    }

    public String getHonor_detail() {
        return honor_detail;
    }

    public void setHonor_detail(String honor_detail) {
        this.honor_detail = honor_detail;
    }

    @Override
    public String toString() {
        // Reads fields directly, so null or empty times and role id appear as stored, not as the
        // getters' defaults. Only the role, server, money, party, profession and friend values are
        // listed.
        return "CommonExtendData [roleId=" + roleId + ", roleName=" + roleName + ", roleLevel="
                + roleLevel + ", roleCTime=" + roleCTime + ", roleLevelMTime=" + roleLevelMTime
                + ", servceName=" + servceName + ", servceId=" + servceId + ", vipLevel=" + vipLevel
                + ", userMoney=" + userMoney + ", professionid=" + professionid + ", profession="
                + profession + ", gender=" + gender + ", power=" + power + ", partyid=" + partyid
                + ", partyname=" + partyname + ", partyroleid=" + partyroleid + ", partyrolename="
                + partyrolename + ", friendlist=" + friendlist + "]";
    }

    /**
     * Reads in the same order writeToParcel writes. A read out of place shifts every later value
     * into the wrong field, so a new field must be added at the same position in both methods.
     */
    protected CommonExtendData(Parcel in) {
        roleId = in.readString();
        roleCTime = in.readString();
        roleLevelMTime = in.readString();
        userMoney = in.readString();
        professionid = in.readInt();
        gender = in.readString();
        partyid = in.readString();
        partyname = in.readString();
        partyroleid = in.readInt();
        partyrolename = in.readString();
        // Uses CommonExtendRoleFriend.CREATOR to rebuild each list element.
        friendlist = in.createTypedArrayList(CommonExtendRoleFriend.CREATOR);
        roleName = in.readString();
        roleLevel = in.readString();
        servceName = in.readString();
        servceId = in.readString();
        power = in.readString();
        profession = in.readString();
        vipLevel = in.readString();
        event_time = in.readString();
        platform = in.readString();
        imei = in.readString();
        pay_total = in.readString();
        coin_1 = in.readString();
        coin_2 = in.readString();
        task_id = in.readString();
        task_name = in.readString();
        status = in.readString();
        task_detail = in.readString();
        honor_id = in.readString();
        honor_name = in.readString();
        honor_detail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the wire format that the Parcel constructor reads
        // back.
        dest.writeString(roleId);
        dest.writeString(roleCTime);
        dest.writeString(roleLevelMTime);
        dest.writeString(userMoney);
        dest.writeInt(professionid);
        dest.writeString(gender);
        dest.writeString(partyid);
        dest.writeString(partyname);
        dest.writeInt(partyroleid);
        dest.writeString(partyrolename);
        // Writes a count prefix, then flattens each friend with its own writeToParcel.
        dest.writeTypedList(friendlist);
        dest.writeString(roleName);
        dest.writeString(roleLevel);
        dest.writeString(servceName);
        dest.writeString(servceId);
        dest.writeString(power);
        dest.writeString(profession);
        dest.writeString(vipLevel);
        dest.writeString(event_time);
        dest.writeString(platform);
        dest.writeString(imei);
        dest.writeString(pay_total);
        dest.writeString(coin_1);
        dest.writeString(coin_2);
        dest.writeString(task_id);
        dest.writeString(task_name);
        dest.writeString(status);
        dest.writeString(task_detail);
        dest.writeString(honor_id);
        dest.writeString(honor_name);
        dest.writeString(honor_detail);
    }

    @Override
    public int describeContents() {
        // 0 means the flattened form holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name to unparcel the class, so it must stay public
     * static final and be named CREATOR.
     */
    public static final Creator<CommonExtendData> CREATOR = new Creator<CommonExtendData>() {
        @Override
        public CommonExtendData createFromParcel(Parcel in) {
            return new CommonExtendData(in);
        }

        @Override
        public CommonExtendData[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new CommonExtendData[size];
        }
    };
}
