/*
 * Holds four public static final string constants shared across the SDK, each inlined at compile
 * time.
 */
package com.evvanor.game.sdk.util.futils;

public class Global {

    public static final String OUT_TAG = "dalvotor";
    public static final String HTTP_TAG = "dalvotor_http";
    public static final String INNER_TAG = "dalvotor_common";
    public static final String UTIL_TAG = "dalvotor_utils";
}
