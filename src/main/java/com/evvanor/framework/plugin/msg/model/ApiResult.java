package com.evvanor.framework.plugin.msg.model;

import java.io.Serializable;

/**
 * The plugin service's answer to one request: resultCode 1001 means success, resultMsg is the
 * payload (String, CommonResultInfo or JSONObject) or the failure text.
 */
public class ApiResult implements Serializable {

    public long seq;
    /**
     * Which request this answers; the tests log answers as "answer 8018: 1001 ..." with resultCode
     * after it.
     */
    public int requestCode;
    public int resultCode;
    public Object resultMsg;

    public ApiResult() {
    }
}
