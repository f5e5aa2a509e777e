package com.game.sdk;

public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String LIBRARY_VARIANT = "libRelease";
	public static final String FLAVOR = "";
	public static final int VERSION_CODE = 3;
	public static final String VERSION_NAME = "7.5";
	public static final String PACKAGE_NAME = "com.game.sdk";
}
