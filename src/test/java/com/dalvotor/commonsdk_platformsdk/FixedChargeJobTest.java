/*
 * After login and a tap on view 8, tapping view 2 must send order request 8016 with price 1.0 and
 * an ext starting 1001||1001-, then open the channel pay, answered unpaid.
 */
package com.dalvotor.commonsdk_platformsdk;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FixedChargeJobTest extends DemoAppTest {

    @Test
    public void fixedChargeCreatesTheOrderAndOpensTheChannelPayAnsweredUnpaid() {
        start();
        login();
        tap(8);
        tap(2);
        assertTrue(TestHost.runUntil(() -> logged("showPay "), 10000));
        assertTrue(serverGot(8016));
        assertTrue(logged("\"product_price\":1.0"));
        assertTrue(logged("\"ext\":\"1001||1001-"));
        assertTrue(logged(" unpaid"));
    }
}
