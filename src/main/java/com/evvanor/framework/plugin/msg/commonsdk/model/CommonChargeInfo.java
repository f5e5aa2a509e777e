/*
 * Holds the data for one payment order (role, server, product, amount, order identifiers,
 * signatures and the payment result) as a mutable bean. It can be passed between Android
 * components through a Parcel. Most accessors are plain get/set pairs. getProductId and getSociaty
 * fill in a default and store it when the field is empty. setUid ignores its argument, so uid
 * keeps the value it got at construction or from a Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order and with the same types, because Parcel
 * data carries no field names.
 */
package com.evvanor.framework.plugin.msg.commonsdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class CommonChargeInfo implements Parcelable {

    private String ext;// 透传
    private String serverId; // 服务器id
    private String serverName; // 服务器名字
    private String roleId; // 角色id
    private String roleName; // 角色昵称
    private String productName; // 产品名称
    private String productId; // 产品id
    private String callbackURL; // 游戏支付成功后callback的地址
    /**
     * getProductId uses this amount to build a default product id when none was set.
     */
    private int amount; // 支付的金额
    /**
     * Stays -1 until setRate is called; the Parcel carries it unchanged.
     */
    private int rate = -1; // 游戏货币与人民币的比例
    private String callback_info = ""; // 支付成功后，会将 callbackinfo信息，用原值返回给游戏服务器
    private String callback_info_cp;
    private String gameName; // 游戏名
    private String orderId; // 定单id
    private String orderSign;
    /**
     * Read from the CommonBackLoginInfo singleton whenever an instance is created, including
     * through the Parcel constructor. In that case the value read from the Parcel then replaces
     * it.
     */
    private String uid = CommonBackLoginInfo.getInstance().userId; // 用户id
    private String token; // Token
    private String kkkSerect;
    private String vivoSign;
    private String sociaty; // 工会（联盟，家族，行会）ID
    private String lastMoney; // 本次要支付的金额
    private String roleLevel; // 支付时角色等级
    /**
     * Stored as a primitive; getIsMMPay and setIsMMPay box and unbox it as a Boolean.
     */
    private boolean isMMPay; // 是否使用mm包计费，默认是false
    private boolean onlyNeedPay;//直接充值跳过sdk检验
    private String des; // 商品描述
    /**
     * Kept separately from amount; nothing in this class derives one from the other.
     */
    private int chargeMount = 0;
    private String time;
    private boolean state;//支付成功还是支付失败
    private String msg;//支付结果描述
    /**
     * These start as empty strings, but the Parcel constructor replaces them with whatever was
     * written, which can be null.
     */
    private String cut_pay = "";// 需要扣量
    private String cpOrderId = "";// CP订单号
    private String chargeUrl = "";// 充值路径
    private String vipLevel;//vip等级

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getChargeUrl() {
        return chargeUrl;
    }

    public void setChargeUrl(String chargeUrl) {
        this.chargeUrl = chargeUrl;
    }

    public void setCpOrderId(String cp_order_id) {
        this.cpOrderId = cp_order_id;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getCut_pay() {
        return cut_pay;
    }

    public void setCut_pay(String cut_pay) {
        this.cut_pay = cut_pay;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSociaty() {
        // An empty or null value is replaced by "0" and stored. From then on toString and
        // writeToParcel also see "0"; before the first call they see the raw value.
        if (TextUtils.isEmpty(sociaty)) {
            sociaty = "0";
        }
        return sociaty;
    }

    public void setSociaty(String sociaty) {
        this.sociaty = sociaty;
    }

    public String getLastMoney() {
        return lastMoney;
    }

    public void setLastMoney(String lastMoney) {
        this.lastMoney = lastMoney;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUid() {
        return uid;
    }

    /**
     * dont use this method;
     */
    @Deprecated
    public void setUid(String uid) {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String server_id) {
        this.serverId = server_id;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String role_id) {
        this.roleId = role_id;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String role_name) {
        this.roleName = role_name;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String product_name) {
        this.productName = product_name;
    }

    public String getProductId() {
        // When empty, builds "Id" followed by the current amount and stores it; for example,
        // amount 600 gives "Id600". A later setAmount does not refresh this stored id, so set the
        // amount before the first read.
        if (TextUtils.isEmpty(productId)) {
            productId = "Id" + getAmount();
        }
        return productId;
    }

    public void setProductId(String product_id) {
        this.productId = product_id;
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

    /**
     * Leaves every field at its declared default; uid is still taken from CommonBackLoginInfo.
     */
    public CommonChargeInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in only one of the two methods shifts every later read. Booleans come back from
     * single bytes, where any non-zero value means true.
     */
    protected CommonChargeInfo(Parcel in) {
        ext = in.readString();
        serverId = in.readString();
        serverName = in.readString();
        roleId = in.readString();
        roleName = in.readString();
        productName = in.readString();
        productId = in.readString();
        callbackURL = in.readString();
        amount = in.readInt();
        rate = in.readInt();
        callback_info = in.readString();
        callback_info_cp = in.readString();
        gameName = in.readString();
        orderId = in.readString();
        orderSign = in.readString();
        uid = in.readString();
        token = in.readString();
        kkkSerect = in.readString();
        vivoSign = in.readString();
        sociaty = in.readString();
        lastMoney = in.readString();
        roleLevel = in.readString();
        isMMPay = in.readByte() != 0;
        onlyNeedPay = in.readByte() != 0;
        des = in.readString();
        chargeMount = in.readInt();
        time = in.readString();
        state = in.readByte() != 0;
        msg = in.readString();
        cut_pay = in.readString();
        cpOrderId = in.readString();
        chargeUrl = in.readString();
        vipLevel = in.readString();
    }

    /**
     * The Parcelable contract requires this field; Android calls it to rebuild single instances
     * and arrays when reading a Parcel.
     */
    public static final Creator<CommonChargeInfo> CREATOR = new Creator<CommonChargeInfo>() {
        @Override
        public CommonChargeInfo createFromParcel(Parcel in) {
            return new CommonChargeInfo(in);
        }

        @Override
        public CommonChargeInfo[] newArray(int size) {
            return new CommonChargeInfo[size];
        }
    };

    /**
     * Returns the callback_info field. It starts as an empty string and is separate from
     * callback_info_cp.
     */
    public String getCallBackInfo() {
        return callback_info;
    }

    public void setCallBackInfo(String callBackInfo) {
        this.callback_info = callBackInfo;
    }

    public String getKkkSerect() {
        return kkkSerect;
    }

    public void setKkkSerect(String kkkSerect) {
        this.kkkSerect = kkkSerect;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getVivoSign() {
        return vivoSign;
    }

    public void setVivoSign(String vivoSign) {
        this.vivoSign = vivoSign;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    /**
     * Boxes the primitive field. setIsMMPay unboxes its argument, so passing null there throws
     * NullPointerException.
     */
    public Boolean getIsMMPay() {
        return isMMPay;
    }

    public void setIsMMPay(Boolean isMMPay) {
        this.isMMPay = isMMPay;
    }

    public boolean isOnlyNeedPay() {
        return onlyNeedPay;
    }

    public void setOnlyNeedPay(boolean onlyNeedPay) {
        this.onlyNeedPay = onlyNeedPay;
    }

    @Override
    public String toString() {
        // Leaves out ext, callback_info_cp, orderSign, des, chargeMount, time, state, msg,
        // cut_pay, cpOrderId and chargeUrl. It reads fields directly, so it shows the defaults for
        // sociaty and productId only after their getters have run.
        return "CommonChargeInfo [serverId=" + serverId + ", serverName="
                + serverName + ", roleId=" + roleId + ", roleName=" + roleName
                + ", productName=" + productName + ", productId=" + productId
                + ", callbackURL=" + callbackURL + ", amount=" + amount
                + ", rate=" + rate + ", callback_info=" + callback_info
                + ", gameName=" + gameName + ", orderId=" + orderId + ", uid="
                + uid + ", token=" + token + ", kkkSerect=" + kkkSerect
                + ", vivoSign=" + vivoSign + ", sociaty=" + sociaty
                + ", lastMoney=" + lastMoney + ", roleLevel=" + roleLevel
                + ", isMMPay=" + isMMPay + ", onlyNeedPay=" + onlyNeedPay
                + ", vipLevel=" + vipLevel + "]";
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getChargeMount() {
        return chargeMount;
    }

    public void setChargeMount(int chargeMount) {
        this.chargeMount = chargeMount;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCallBackInfoCP() {
        return callback_info_cp;
    }

    public void setCallBackInfoCP(String callBackInfo) {
        this.callback_info_cp = callBackInfo;
    }

    public String getOrderSign() {
        return orderSign;
    }

    public void setOrderSign(String orderSign) {
        this.orderSign = orderSign;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes raw field values in declaration order, with booleans as one byte each (1 or 0)
        // and the flags argument unused. Empty productId and sociaty therefore go out without the
        // defaults their getters would supply.
        dest.writeString(ext);
        dest.writeString(serverId);
        dest.writeString(serverName);
        dest.writeString(roleId);
        dest.writeString(roleName);
        dest.writeString(productName);
        dest.writeString(productId);
        dest.writeString(callbackURL);
        dest.writeInt(amount);
        dest.writeInt(rate);
        dest.writeString(callback_info);
        dest.writeString(callback_info_cp);
        dest.writeString(gameName);
        dest.writeString(orderId);
        dest.writeString(orderSign);
        dest.writeString(uid);
        dest.writeString(token);
        dest.writeString(kkkSerect);
        dest.writeString(vivoSign);
        dest.writeString(sociaty);
        dest.writeString(lastMoney);
        dest.writeString(roleLevel);
        // Each boolean takes one byte, matching the readByte calls at the same positions in the
        // Parcel constructor.
        dest.writeByte((byte) (isMMPay ? 1 : 0));
        dest.writeByte((byte) (onlyNeedPay ? 1 : 0));
        dest.writeString(des);
        dest.writeInt(chargeMount);
        dest.writeString(time);
        dest.writeByte((byte) (state ? 1 : 0));
        dest.writeString(msg);
        dest.writeString(cut_pay);
        dest.writeString(cpOrderId);
        dest.writeString(chargeUrl);
        dest.writeString(vipLevel);
    }

}
