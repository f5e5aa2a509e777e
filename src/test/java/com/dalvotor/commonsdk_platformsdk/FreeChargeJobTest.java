/*
 * Tapping view 3 after login must show the one-yuan minimum toast, and even 500 ms later no order
 * request 8016 may reach the server.
 */
package com.dalvotor.commonsdk_platformsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FreeChargeJobTest extends DemoAppTest {

    @Test
    public void freeChargeUnderOneYuanIsRefused() {
        start();
        login();
        tap(3);
        assertEquals("最小充值金额为1元！~", ShadowToast.getTextOfLatestToast());
        TestHost.runFor(500);
        assertFalse(serverGot(8016));
    }
}
