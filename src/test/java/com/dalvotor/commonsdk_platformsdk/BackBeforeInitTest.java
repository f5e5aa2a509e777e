package com.dalvotor.commonsdk_platformsdk;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BackBeforeInitTest extends DemoAppTest {

    @Test
    public void backBeforeInitEndsTheAppAtOnce() {
        startUnbound();
        try {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            throw new AssertionError("the app did not end");
        } catch (TestHost.AppExit expected) {
            assertTrue(activity.isFinishing());
            assertNull(ShadowDialog.getLatestDialog());
        }
    }
}
