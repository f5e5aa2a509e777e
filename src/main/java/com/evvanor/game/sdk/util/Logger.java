package com.evvanor.game.sdk.util;

import com.evvanor.game.sdk.util.futils.FLogger;

/**
 * Logger of the game SDK (same output as {@link FLogger}).
 */
public class Logger extends FLogger {

    /** Set by SdkApiImpl.setDebuggable; logs are written either way. */
    public static boolean DEBUG = true;
}
