/*
 * Drives the demo app under Robolectric through the comma-separated steps in the taps system
 * property and prints what each step leaves on screen. Each step runs two seconds of simulated
 * time and brings up any activity the app started. It then reports a new toast, a newly shown
 * dialog's texts and a screenshot of the top window. An app exit raised through TestHost ends the
 * run early with its message.
 */
package com.dalvotor.commonsdk_platformsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/**
 * Starts the demo app the way a device would (Robolectric is its host here) and taps what the
 * command line names: `-Dtaps=0,8,7,9,2,3,4,1,back,继续游戏` (MainActivity's button ids, `back`, or
 * the text of a dialog button). After each step it prints the toasts and the dialog's texts and
 * saves a screenshot of the top window under target/launcher/. The app's log goes to stdout.
 * Left out of the default test run; the README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    private Activity top;
    private Dialog lastDialog;
    /**
     * Number of toasts already reported; a new toast line is printed only when the shown list has
     * grown past it.
     */
    private int toastsSeen;
    private int step;

    @Test
    public void run() throws Exception {
        // Sends the app's log to stdout, so it interleaves with the launcher's own lines.
        ShadowLog.stream = System.out;
        TestHost.guardExit();
        TestHost.bindPlugin();
        // An empty property splits into one empty token, which the loop skips, so only the start
        // is reported.
        String taps = System.getProperty("taps", "");
        try {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
            top = main.setup().get();
            TestHost.runFor(3000);
            report("start");
            // Tokens are trimmed, so "0, back" taps view 0 and then presses back.
            for (String tap : taps.split(",")) {
                tap = tap.trim();
                if (!tap.isEmpty()) {
                    tap(tap);
                    TestHost.runFor(2000);
                    launchStarted();
                    report(tap);
                }
            }
            say("closing the app");
            // Takes the main activity through pause, stop and destroy, then runs half a second; if
            // no exit was raised by then, the app is reported as still running.
            main.pause().stop().destroy();
            TestHost.runFor(500);
            say("app still running");
        } catch (TestHost.AppExit e) {
            say(e.getMessage());
        } catch (RuntimeException e) {
            if (!(e.getCause() instanceof TestHost.AppExit)) {
                throw e;
            }
            say(e.getCause().getMessage());
        }
    }

    private void tap(String tap) {
        say("tap " + tap);
        // Digits only means a view id on the current top activity, e.g. "7" clicks
        // findViewById(7).
        if (tap.matches("\\d+")) {
            top.findViewById(Integer.parseInt(tap)).performClick();
        } else if (tap.equals("back")) {
            // Down then up, as a real key press delivers both.
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            // Any other text is matched against visible labels in the dialog or window chosen by
            // topDialogView.
            View button = TestHost.findText(topDialogView(), tap);
            if (button == null) {
                say("no button '" + tap + "' on the screen");
            } else {
                button.performClick();
            }
        }
    }

    /** Creates the activity that the app started last, as the host would show it. */
    @SuppressWarnings("unchecked")
    private void launchStarted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric records started intents instead of starting them; this takes the next one
        // off that queue, and one without a component is ignored.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return;
        }
        say("started " + next.getComponent().getClassName());
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // The new activity becomes the target of later taps.
        top = Robolectric.buildActivity(type, next).setup().get();
        TestHost.runFor(1000);
    }

    private void report(String name) throws Exception {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        if (toasts.size() > toastsSeen) {
            toastsSeen = toasts.size();
            // Only the latest toast's text is printed, even when several appeared since the last
            // step.
            say("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // A dialog that is still showing from an earlier step is not printed again, though the
            // screenshot still shows it.
            if (dialog != lastDialog) {
                StringBuilder texts = new StringBuilder();
                collectTexts(dialog.getWindow().getDecorView(), texts);
                say("dialog:" + texts);
            }
            lastDialog = dialog;
        }
        screenshot(topWindowView(), name);
    }

    private View topDialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An alert dialog is searched only when one of its positive, neutral or negative buttons
        // is attached; otherwise topWindowView decides, which still picks any showing dialog
        // before the activity.
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL,
                    AlertDialog.BUTTON_NEGATIVE}) {
                Button b = ((AlertDialog) dialog).getButton(which);
                if (b != null && b.getParent() != null) {
                    return dialog.getWindow().getDecorView();
                }
            }
        }
        return topWindowView();
    }

    private View topWindowView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return top.getWindow().getDecorView();
    }


    private static void collectTexts(View view, StringBuilder out) {
        // Hidden or gone views add no text, and neither do their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Every non-empty TextView, buttons included, adds " [text]" in tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    private void screenshot(View view, String name) {
        // A two-digit step counter, then the name with each character that is neither letter nor
        // digit replaced by "_", e.g. step 3 and "back" give "03-back"; Chinese text stays as is,
        // since \p{L} covers it.
        File file = TestHost.screenshot(view,
                String.format("%02d-%s", step++, name.replaceAll("[^\\p{L}\\p{N}]", "_")));
        say("screenshot " + file.getPath());
    }

    private static void say(String text) {
        System.out.println("[launcher] " + text);
    }
}
