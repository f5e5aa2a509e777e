package com.dalvotor.commonsdk_platformsdk;

import static org.junit.Assert.assertTrue;

import com.game.sdk.status.SdkStatus;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class LoginJobTest extends DemoAppTest {

    @Test
    public void loginIsVerifiedByTheServerAndShowsTheFloatingView() {
        start();
        login();
        assertTrue(serverGot(8002));
        // MainActivity read the channel member signed in as the userId of loginOnFinish (and logs
        // it as Logger.d's tag)
        String uid = "uid: " + SdkStatus.getLogin().mem_id;
        assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> uid.equals(item.tag)));
        assertTrue(logged("showFloatView"));
    }
}
