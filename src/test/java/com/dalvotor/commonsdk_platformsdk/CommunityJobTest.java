/*
 * Checks that, after init, tapping view 1 leaves an openImmersive line in the log.
 */
package com.dalvotor.commonsdk_platformsdk;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommunityJobTest extends DemoAppTest {

    @Test
    public void communityButtonOnlyLogs() {
        start();
        tap(1);
        assertTrue(logged("openImmersive"));
    }
}
