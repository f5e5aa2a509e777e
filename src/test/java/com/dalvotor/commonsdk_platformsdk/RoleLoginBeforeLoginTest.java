/*
 * Checks that tapping role login before any login sends no request 8009 and leaves the last role
 * info null.
 */
package com.dalvotor.commonsdk_platformsdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.game.sdk.HuosdkManager;

import org.junit.Test;

public class RoleLoginBeforeLoginTest extends DemoAppTest {

    @Test
    public void roleLoginBeforeLoginSendsNothing() {
        start();
        tap(8);
        TestHost.runFor(500);
        assertFalse(serverGot(8009));
        assertNull(HuosdkManager.getLastRoleInfo());
    }
}
