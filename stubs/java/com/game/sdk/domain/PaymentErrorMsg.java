/* Stand-in for the channel game SDK's payment error (not served on Maven Central); platformApi reads none of its members. */
package com.game.sdk.domain;

public class PaymentErrorMsg {
}
