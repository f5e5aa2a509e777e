package com.evvanor.framework.plugin.utils;

/**
 * The plugin framework's name for {@link com.dalvotor.utils.FileUtil}.
 */
public class FileUtil extends com.dalvotor.utils.FileUtil {
}
