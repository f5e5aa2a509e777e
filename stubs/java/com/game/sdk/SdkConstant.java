/* Stand-in for the channel game SDK's constants (not served on Maven Central): the anti-addiction mode IdentifyManager reads. */
package com.game.sdk;

public class SdkConstant {
    /** "0" selects the local anti-addiction check; the channel server sets it, unset means remote. */
    public static String SHOW_INDENTIFY;
}
