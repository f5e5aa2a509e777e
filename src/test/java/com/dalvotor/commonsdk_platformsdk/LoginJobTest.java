package com.dalvotor.commonsdk_platformsdk;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoginJobTest extends DemoAppTest {

    @Test
    public void loginIsVerifiedByTheServerAndShowsTheFloatingView() {
        start();
        login();
        assertTrue(serverGot(8002));
        assertTrue(logged("showFloatView"));
    }
}
