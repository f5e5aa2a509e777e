/* Stand-in for the channel game SDK's anti-addiction delegate (not served on Maven Central): logs what IdentifyManager forwards. */
package com.game.sdk.identify;

import android.util.Log;

public class IdentifyDelegate {
    private static final String TAG = "IdentifyDelegate";
    private final String mode;

    IdentifyDelegate(String mode) {
        this.mode = mode;
    }

    public void destroy() {
        Log.d(TAG, mode + " destroy");
    }

    public void refresh() {
        Log.d(TAG, mode + " refresh");
    }

    public void close() {
        Log.d(TAG, mode + " close");
    }

    public void forwardEvent(int currentId, int surplusTime) {
        Log.d(TAG, mode + " event " + currentId + ", surplus " + surplusTime);
    }
}
