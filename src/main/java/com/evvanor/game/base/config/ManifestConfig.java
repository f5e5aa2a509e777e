/*
 * Holds one public, reassignable string whose value equals its own name.
 */
package com.evvanor.game.base.config;

public class ManifestConfig {
    public static String QXYX_BUGLY_APPID = "QXYX_BUGLY_APPID";
}
