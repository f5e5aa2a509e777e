package com.dalvotor.utils.callback;

/**
 * Receives the device's OAID ("" when there is none).
 */
public interface onOaidCallBack {

    /**
     * When no OAID exists, expect "" here, not null.
     */
    void OnResult(String oaid);
}
