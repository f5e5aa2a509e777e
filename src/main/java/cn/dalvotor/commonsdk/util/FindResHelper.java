package cn.dalvotor.commonsdk.util;

import android.content.Context;

/**
 * Finds the app's resources by name. {@link #init} is called with the Application when the
 * SDK starts.
 */
public class FindResHelper {

    private static Context sContext;

    public static void init(Context context) {
        // Only the application context is kept, so the static field holds no Activity.
        sContext = context.getApplicationContext();
    }

    public static int RLayout(String name) {
        return find(name, "layout");
    }

    public static int RId(String name) {
        return find(name, "id");
    }

    private static int find(String name, String type) {
        // init must have run first; getIdentifier gives 0 when no resource has that name and type.
        return sContext.getResources().getIdentifier(name, type, sContext.getPackageName());
    }
}
