/* Stand-in for the channel game SDK's local anti-addiction delegate (not served on Maven Central). */
package com.game.sdk.identify;

import android.content.Context;

public class LocalIdentifyDelegate extends IdentifyDelegate {
    private LocalIdentifyDelegate() {
        super("local");
    }

    public static IdentifyDelegate create(Context context) {
        return new LocalIdentifyDelegate();
    }
}
