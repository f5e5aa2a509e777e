/*
 * After login, tapping view 7 must report a role of type 2 to the channel, and send requests 8010
 * and 8009 within 5 seconds.
 */
package com.dalvotor.commonsdk_platformsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.sdk.HuosdkManager;

import org.junit.Test;

public class RoleCreateJobTest extends DemoAppTest {

    @Test
    public void roleCreateReportsToTheChannelThenCreatesAndLogsInTheRole() {
        start();
        login();
        tap(7);
        assertEquals(2, HuosdkManager.getLastRoleInfo().getRole_type());
        assertTrue(TestHost.runUntil(() -> serverGot(8010) && serverGot(8009), 5000));
    }
}
