/* Stand-in for the channel game SDK's server-driven anti-addiction delegate (not served on Maven Central). */
package com.game.sdk.identify;

import android.content.Context;

public class RemoteIdentifyDelegate extends IdentifyDelegate {
    private RemoteIdentifyDelegate() {
        super("remote");
    }

    public static IdentifyDelegate create(Context context) {
        return new RemoteIdentifyDelegate();
    }
}
