package cn.dalvotor.commonsdk.util;

import com.evvanor.game.sdk.util.futils.FLogger;
import com.evvanor.game.sdk.util.futils.Global;

/**
 * Logger of the common SDK: untagged messages go under {@link Global#INNER_TAG};
 * d(tag, msg) comes from {@link FLogger}.
 */
public class Logger extends FLogger {

    /** Set by CommonSdkMangerImpl.setDebug; logs are written either way. */
    public static boolean DEBUG = true;

    public static void d(String msg) {
        // Same as d(tag, msg) with the inner tag; DEBUG is not checked here.
        d(Global.INNER_TAG, msg);
    }
}
