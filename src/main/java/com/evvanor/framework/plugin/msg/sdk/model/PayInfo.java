/*
 * Collects the parameters of one in-game payment order (user, server and role ids, amount and
 * rate, product, callback data and display flags) and passes them between Android components as a
 * Parcelable. Every field has a getter and setter except sin, which only moves through the parcel.
 * writeToParcel and the Parcel constructor share a layout that does not follow declaration order.
 * It is eleven strings, then amount and rate as ints, then userName and ProductName, then three
 * tri-state flag bytes, with chargeUrl last.
 */
package com.evvanor.framework.plugin.msg.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 默认游戏充值参数实体类
 */

public class PayInfo implements Parcelable {
    private String uid;                //用户id

    private String serverId;           //游戏服务器id

    private String roleId;             //游戏角色id

    private String roleName;           //游戏角色名

    private String callbackURL;        //支付回调地址

    private int amount;                //订单面额

    private int rate;                  //兑换率

    private String serverName;         //游戏服务器名

    private String timesTamp;          //时间戳，根据需求来填加

    private String clientSecret;       //自定义字符串，根据需求来填加

    private String callbackInfo;       //自定义字符串，根据需求来填加

    /**
     * userName starts as an empty string rather than null. An instance rebuilt from a Parcel
     * instead takes whatever string was written there.
     */
    private String userName="";           //游戏账号
    private String producId;            //此订单对应的商品id，
    private String sin;    //加密方式
    private String ProductName;  //此订单对应的商品名称
    /**
     * The three flags are Boolean objects, so each can be null, true or false. The parcel encoding
     * keeps all three states instead of collapsing null into false.
     */
    private Boolean isLanscape; //是否横屏
    private String chargeUrl;
    private Boolean isOnlyPay;//是否仅支付
    private Boolean cPay;//是否是分包支付

    public String getUid() {
        return uid;
    }

    public Boolean getLanscape() {
        return isLanscape;
    }

    public void setLanscape(Boolean lanscape) {
        isLanscape = lanscape;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public Boolean getcPay() {
        return cPay;
    }

    public void setcPay(Boolean cPay) {
        this.cPay = cPay;
    }

    public String getChargeUrl() {
        return chargeUrl;
    }

    public void setChargeUrl(String chargeUrl) {
        this.chargeUrl = chargeUrl;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRoleId() {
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

    public String getCallbackURL() {
        return callbackURL;
    }

    public void setCallbackURL(String callbackURL) {
        this.callbackURL = callbackURL;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getTimesTamp() {
        return timesTamp;
    }

    public void setTimesTamp(String timesTamp) {
        this.timesTamp = timesTamp;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getCallbackInfo() {
        return callbackInfo;
    }

    public void setCallbackInfo(String callbackInfo) {
        this.callbackInfo = callbackInfo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProducId() {
        return producId;
    }

    public void setProducId(String producId) {
        this.producId = producId;
    }

    public Boolean getIsOnlyPay() {
        return isOnlyPay;
    }

    public void setIsOnlyPay(Boolean isOnlyPay) {
        this.isOnlyPay = isOnlyPay;
    }

    public PayInfo() {
    }


    /**
     * Reads in the same order as writeToParcel. A field added to one side must go at the matching
     * position on the other, or every later read picks up the wrong value.
     */
    protected PayInfo(Parcel in) {
        uid = in.readString();
        serverId = in.readString();
        serverName = in.readString();
        roleId = in.readString();
        roleName = in.readString();
        producId = in.readString();
        timesTamp = in.readString();
        sin = in.readString();
        callbackURL = in.readString();

        callbackInfo = in.readString();
        clientSecret = in.readString();
        amount = in.readInt();
        rate = in.readInt();
        userName = in.readString();
        ProductName = in.readString();
        byte tmpIsLanscape = in.readByte();
        // Decodes the tri-state byte. 0 gives null, 1 gives true, and any other value, normally
        // the 2 written for false, gives false.
        isLanscape = tmpIsLanscape == 0 ? null : tmpIsLanscape == 1;
        byte tmpIsOnlyPay = in.readByte();
        isOnlyPay = tmpIsOnlyPay == 0 ? null : tmpIsOnlyPay == 1;
        byte tmpCPay = in.readByte();
        cPay = tmpCPay == 0 ? null : tmpCPay == 1;
        // chargeUrl is read last because writeToParcel writes it after the three flag bytes.
        chargeUrl = in.readString();
    }

    public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
        @Override
        public PayInfo createFromParcel(Parcel in) {
            return new PayInfo(in);
        }

        @Override
        public PayInfo[] newArray(int size) {
            return new PayInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(serverId);
        dest.writeString(serverName);
        dest.writeString(roleId);
        dest.writeString(roleName);
        dest.writeString(producId);
        dest.writeString(timesTamp);
        dest.writeString(sin);
        dest.writeString(callbackURL);

        dest.writeString(callbackInfo);
        dest.writeString(clientSecret);
        dest.writeInt(amount);
        dest.writeInt(rate);
        dest.writeString(userName);
        dest.writeString(ProductName);
        // Each Boolean is encoded as 0 for null, 1 for true and 2 for false. A null isLanscape
        // therefore writes 0 and reads back as null, while false writes 2 and reads back as false.
        dest.writeByte((byte) (isLanscape == null ? 0 : isLanscape ? 1 : 2));
        dest.writeByte((byte) (isOnlyPay == null ? 0 : isOnlyPay ? 1 : 2));
        dest.writeByte((byte) (cPay == null ? 0 : cPay ? 1 : 2));
        dest.writeString(chargeUrl);
    }

}
