/*
 * Opens the exit dialog with the back key after init, login and a tap on view 8; its positive
 * button closes it, and a fresh dialog's neutral button ends the app.
 */
package com.dalvotor.commonsdk_platformsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;

import com.game.sdk.HuosdkManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ExitDialogJobTest extends DemoAppTest {

    /**
     * Sends a back key down and returns the latest dialog, cast to AlertDialog.
     */
    private AlertDialog back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void backShowsTheExitDialogThatCanCloseAndEndTheApp() {
        start();
        login();
        tap(8);
        AlertDialog dialog = back();
        assertTrue(dialog.isShowing());
        assertEquals("确定退出游戏?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Gives queued work 100 ms before the dialog is checked as closed.
        TestHost.runFor(100);
        assertFalse(dialog.isShowing());

        AlertDialog again = back();
        // Each back press must build a new dialog rather than show the closed one again.
        assertTrue(again != dialog && again.isShowing());
        assertEquals("退出游戏", again.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        try {
            again.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
            TestHost.runFor(100);
            throw new AssertionError("the app did not end");
        } catch (TestHost.AppExit expected) {
            assertTrue(activity.isFinishing());
            assertEquals(5, HuosdkManager.getLastRoleInfo().getRole_type());
        }
    }
}
