/* Stand-in for the channel game SDK's session state (not served on Maven Central): active while a member is signed in. */
package com.game.sdk.status;

import com.game.sdk.domain.LogincallBack;

public class SdkStatus {
    private static LogincallBack login;

    public static void setLogin(LogincallBack signedIn) {
        login = signedIn;
    }

    public static LogincallBack getLogin() {
        return login;
    }

    public static boolean isActive() {
        return login != null;
    }
}
