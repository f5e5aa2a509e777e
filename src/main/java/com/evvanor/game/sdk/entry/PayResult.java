/*
 * Plain result holder; paymentId is an int while the other fields are strings.
 */
package com.evvanor.game.sdk.entry;

public class PayResult {

    public String resultCode;
    public String orderId;
    public int paymentId;
    public String statusCode;
    public String desc;
    public String attach;
}
