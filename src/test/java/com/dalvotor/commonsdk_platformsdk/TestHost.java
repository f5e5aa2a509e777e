package com.dalvotor.commonsdk_platformsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvanor.game.base.BaseInternal;
import com.evvanor.game.base.callback.ApiCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.Permission;
import java.util.concurrent.Callable;

/**
 * The host's part that Robolectric does not do by itself, shared by the launcher and the tests:
 * binding the plugin service that the app asks for, keeping the app's own process exits from
 * ending the JVM, running the main looper while the SDK's worker threads wait on it, finding a
 * button by its text and saving a screenshot.
 */
public final class TestHost {

    /**
     * The app binds the plugin API under this package and service name; bindPlugin registers the
     * binder for exactly this component.
     */
    public static final String PLUGIN_PACKAGE = "com.evvanor.plugin.app";
    public static final String PLUGIN_SERVICE =
            "com.evvanor.plugin.app.base.module.framework.service.ApiPluginService";

    /** Thrown in place of System.exit, so a run sees where the app ended itself. */
    public static class AppExit extends SecurityException {
        public final int status;

        AppExit(int status) {
            super("app ended its process: exit(" + status + ")");
            this.status = status;
        }
    }

    private TestHost() {
    }

    /** Answers the app's bindService for the plugin's API service with that service's binder. */
    @SuppressWarnings("unchecked")
    public static Service bindPlugin() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // The service is loaded by name, which needs the plugin service class on the test
            // classpath.
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(PLUGIN_SERVICE);
            Service service = Robolectric.buildService(type).create().get();
            // onBind is called directly, and its binder is the one every bindService for this
            // component will get.
            IBinder binder = service.onBind(new Intent().setClassName(PLUGIN_PACKAGE, PLUGIN_SERVICE));
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(PLUGIN_PACKAGE, PLUGIN_SERVICE), binder);
            return service;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Has the SDK's bridge bind the plugin's service, as the SDK's init does, and waits for the connection. */
    public static void connectPluginService() {
        // The array lets the callback set the flag.
        final boolean[] bound = new boolean[1];
        // The callback is registered before the bind, so a connection made at once is not missed.
        BaseInternal.getInstance().doApiServiceInit(new ApiCallback() {
            public void onSuccess(Object result) { bound[0] = true; }
            // A failure is not recorded: the wait below runs out and throws instead.
            public void onFailure(String message, int errorCode) { }
        });
        BaseInternal.getInstance().bindApiService(RuntimeEnvironment.getApplication());
        if (!runUntil(() -> bound[0], 5000)) {
            throw new AssertionError("the plugin service did not connect");
        }
    }

    /** Turns System.exit into an {@link AppExit}; on Java 17 this needs -Djava.security.manager=allow. */
    public static void guardExit() {
        // Only one guard per process; a call after the first changes nothing.
        if (System.getSecurityManager() instanceof ExitGuard) {
            return;
        }
        System.setSecurityManager(new ExitGuard());
    }

    /** Runs the main looper (its clock 20 ms a step) until the condition holds or the time is up; returns the condition. */
    public static boolean runUntil(Callable<Boolean> condition, long timeoutMs) {
        // Each step takes at least 5 ms of real time and moves the looper clock 20 ms. A 5000 ms
        // timeout therefore allows at most 1000 steps, or up to 20 s of looper time.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            idleFor(20);
            try {
                // The condition is checked after idling, so it is checked at least once, even with
                // a timeout of 0.
                if (Boolean.TRUE.equals(condition.call())) {
                    return true;
                }
            } catch (Exception e) {
                // An exception in the condition ends the run instead of counting as false.
                throw new IllegalStateException(e);
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // The interrupt flag is restored for the caller.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Runs the main looper, and the delayed messages that come due, for the given time. */
    public static void runFor(long ms) {
        // Each step moves the looper clock 10 ms and sleeps 10 ms. runFor(500) thus gives at most
        // 500 ms of looper time, and less when idling is slow.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            idleFor(10);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The visible text view that shows this text (a button's label), searched from the view down. */
    public static View findText(View view, String text) {
        // Only visible views match, and the first match in depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the window's view into a PNG under launcher.out (the build's launcher folder). */
    public static File screenshot(View view, String name) {
        // A view that was never laid out is measured to 480 px wide and up to 800 px high, so
        // there is something to draw.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // The size is at least 1x1 because createBitmap rejects zero sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()),
                Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Without launcher.out the file goes to target/launcher.
        File dir = new File(System.getProperty("launcher.out", "target/launcher"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** Runs the main looper; an exit of the app inside it comes out as the {@link AppExit}. */
    private static void idleFor(long ms) {
        try {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
        } catch (RuntimeException e) {
            // An AppExit can reach here as the cause of another RuntimeException. It is rethrown
            // as itself so callers can catch AppExit.
            if (e.getCause() instanceof AppExit) {
                throw (AppExit) e.getCause();
            }
            throw e;
        }
    }

    /**
     * Every permission but exit is allowed.
     */
    private static class ExitGuard extends SecurityManager {
        @Override
        public void checkExit(int status) {
            // The test runner's own exit at the end of the run goes through.
            for (StackTraceElement frame : new Throwable().getStackTrace()) {
                // An exit with a surefire frame on the stack passes; any other exit becomes
                // AppExit.
                if (frame.getClassName().startsWith("org.apache.maven.surefire")) {
                    return;
                }
            }
            throw new AppExit(status);
        }

        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }
    }
}
