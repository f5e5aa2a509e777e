package com.dalvotor.commonsdk_platformsdk;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BackBeforeInitTest extends DemoAppTest {

    /** Back before init finishes at once; the finished activity's onDestroy releases and ends the app. */
    @Test
    public void backBeforeInitEndsTheAppAtOnce() {
        // Init never finishes here, because the plugin service cannot be bound.
        startUnbound();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // No exit dialog is shown before init: the back key finishes the activity straight away.
        assertNull(ShadowDialog.getLatestDialog());
        try {
            // The release runs only on destroy, so the lifecycle has to be driven to its end
            // before AppExit is raised.
            controller.pause().stop().destroy();
            throw new AssertionError("the app did not end");
        } catch (TestHost.AppExit expected) {
            // MainActivity.onDestroy ends the process after the release.
        }
    }
}
