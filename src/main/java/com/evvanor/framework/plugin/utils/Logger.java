package com.evvanor.framework.plugin.utils;

import com.evvanor.game.sdk.util.futils.FLogger;

/**
 * Logger of the plugin host side (same output as {@link FLogger}).
 */
public class Logger extends FLogger {
}
