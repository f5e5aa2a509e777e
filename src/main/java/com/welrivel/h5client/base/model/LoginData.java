/*
 * Holds the login result for the H5 page, filled field by field through setters; the class has no
 * getters.
 */
package com.welrivel.h5client.base.model;

import java.util.HashMap;

/**
 * The login result handed to the H5 page.
 */
public class LoginData {
    private String userId;
    private String sign;
    private String timestamp;
    private String guid;
    private String platformChanleId;
    private String cp_ext;
    /**
     * Extra key-value pairs; the setter keeps the caller's map itself, not a copy, so later
     * changes to that map show here.
     */
    private HashMap<String, String> ext;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setPlatformChanleId(String platformChanleId) {
        this.platformChanleId = platformChanleId;
    }

    public void setCp_ext(String cp_ext) {
        this.cp_ext = cp_ext;
    }

    public void setExt(HashMap<String, String> ext) {
        this.ext = ext;
    }
}
