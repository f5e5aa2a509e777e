package com.dalvotor.commonsdk_platformsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChargeBeforeInitTest extends DemoAppTest {

    @Test
    public void chargeBeforeInitIsRefused() {
        startUnbound();
        tap(2);
        assertEquals("初始化失败，停止充值", ShadowToast.getTextOfLatestToast());
        assertFalse(serverGot(8016));
    }
}
