package com.evvanor.framework.plugin.consts;

import android.os.Environment;

import java.io.File;

/**
 * Names and places of the plugin APK: the bundled copy in assets/qxyxsdk/, its version asset, and
 * the external folder where a downloaded update is looked for.
 */
public class Constants {
    /** Base name of the plugin APK, in assets (qxyxsdk/qxyxsdk.apk) and in the files dir. */
    public static final String PLUGIN_APK = "qxyxsdk";
    /** Asset holding the version of the bundled plugin APK, an integer. */
    public static final String PLUGIN_APK_VERSION_CONFIG_PATH = "qxyxsdk/version";
    /** External folder of the plugin; an update sits in its sdk/ subfolder. */
    public static final String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + PLUGIN_APK;
}
