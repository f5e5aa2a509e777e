/*
 * Checks the role level button after login: the last role info gets type 4, and the server sees
 * request 8011 within five seconds.
 */
package com.dalvotor.commonsdk_platformsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.sdk.HuosdkManager;

import org.junit.Test;

public class RoleLevelJobTest extends DemoAppTest {

    @Test
    public void roleLevelReportsTypeFourAndUpdatesTheServer() {
        start();
        login();
        tap(9);
        assertEquals(4, HuosdkManager.getLastRoleInfo().getRole_type());
        assertTrue(TestHost.runUntil(() -> serverGot(8011), 5000));
    }
}
