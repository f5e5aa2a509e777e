/* Stand-in for the constants class of the SDK's server-side plugin APK (com.evvanor.plugin.app, not
 * in this tree): the host probes SDK_Version by name to learn that the plugin's classes can be
 * reached. */
package com.evvanor.plugin.app.base.conts;

public class Constants {
    /** Version of the plugin (versionName of stubs/plugin/AndroidManifest.xml). */
    public static final String SDK_Version = "1.0";
}
