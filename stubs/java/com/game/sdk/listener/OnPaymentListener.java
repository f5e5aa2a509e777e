/* Stand-in for the channel game SDK's payment listener (not served on Maven Central): the calls platformApi receives. */
package com.game.sdk.listener;

import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;

public interface OnPaymentListener {
    void paymentError(PaymentErrorMsg errorMsg);

    void paymentSuccess(PaymentCallbackInfo callbackInfo);
}
