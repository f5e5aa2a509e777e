/* Shared recorder of the ad and attribution SDK stand-ins in this folder (outside code, no
 * network): each call a stand-in is told is logged with tag "AdSdk" and kept for tests to read. */
package standin;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AdCalls {
    public static final String TAG = "AdSdk";
    private static final List<String> CALLS = new ArrayList<>();

    private AdCalls() {
    }

    /** Records "Sdk.method(arg, ...)". */
    public static void record(String call, Object... args) {
        StringBuilder sb = new StringBuilder(call).append('(');
        for (int i = 0; i < args.length; i++) {
            Object a = args[i];
            sb.append(i == 0 ? "" : ", ").append(a instanceof int[] ? Arrays.toString((int[]) a)
                    : a instanceof Object[] ? Arrays.toString((Object[]) a) : String.valueOf(a));
        }
        String line = sb.append(')').toString();
        Log.i(TAG, line);
        synchronized (CALLS) {
            CALLS.add(line);
        }
    }

    /** The calls recorded so far, oldest first. */
    public static List<String> calls() {
        synchronized (CALLS) {
            return new ArrayList<>(CALLS);
        }
    }

    public static void clear() {
        synchronized (CALLS) {
            CALLS.clear();
        }
    }
}
