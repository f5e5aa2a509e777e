/*
 * Shows long or short toasts from any thread by posting each Toast to the given Activity's UI
 * thread.
 */
package cn.dalvotor.commonsdk.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * Toasts from any thread (the JS bridge calls them off the main thread).
 */
public class UIUtil {

    public static void toastOnMain(Activity activity, String msg) {
        toast(activity, msg, Toast.LENGTH_LONG);
    }

    public static void toastShortOnMain(Activity activity, String msg) {
        toast(activity, msg, Toast.LENGTH_SHORT);
    }

    private static void toast(final Activity activity, final String msg, final int duration) {
        // runOnUiThread runs the task at once when already on the UI thread and queues it there
        // otherwise.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, duration).show();
            }
        });
    }
}
