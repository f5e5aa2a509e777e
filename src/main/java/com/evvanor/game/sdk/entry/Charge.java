/*
 * Serializable bag of payment order fields; account and fee start at 0 and the rest start null.
 */
package com.evvanor.game.sdk.entry;

import java.io.Serializable;

public class Charge implements Serializable {

    public String callBackURL;

    /**
     * Changing this value makes earlier serialized Charge data fail to deserialize.
     */
    private static final long serialVersionUID = 5L;

    public String card_type;

    public String card_pwd;

    public String card_sn;

    public String callBackInfo;

    public String uid;
    public String fromId;
    public String gameId;
    public String serverId;
    public String roleId;
    public String role;
    public String server;
    public int account = 0;
    public String timestamp;
    public String sign;
    public String attach1;
    public String attach2;
    public int fee = 0;
    public String userName;
    public boolean hasMoney;
}
