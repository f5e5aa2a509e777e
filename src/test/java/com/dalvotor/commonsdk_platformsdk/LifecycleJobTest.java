/*
 * Runs MainActivity through pause, resume, a new intent, a configuration change and destroy,
 * checking that the wake lock is held only while resumed and that destroy releases and ends the
 * app.
 */
package com.dalvotor.commonsdk_platformsdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.PowerManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowPowerManager;

public class LifecycleJobTest extends DemoAppTest {

    @Test
    public void lifecycleIsForwardedAndDestroyReleases() {
        start();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        controller.pause();
        // in the background the screen may dim; the lock is taken again on resume
        assertFalse(lock.isHeld());
        controller.stop().restart().start().resume();
        // The latest lock is fetched again, since resuming may hand out a new one.
        lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        controller.newIntent(new Intent());
        activity.onConfigurationChanged(new Configuration());
        controller.pause().stop();
        try {
            controller.destroy();
            throw new AssertionError("the app did not end");
        } catch (TestHost.AppExit expected) {
            assertFalse(lock.isHeld());
            assertTrue(logged("recycle"));
            assertTrue(logged("上报事件：ON_DESTROY"));
        }
    }
}
