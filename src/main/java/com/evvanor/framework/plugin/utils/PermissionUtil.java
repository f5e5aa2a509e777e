package com.evvanor.framework.plugin.utils;

/**
 * The plugin framework's name for {@link com.dalvotor.utils.PermissionUtil}.
 */
public class PermissionUtil extends com.dalvotor.utils.PermissionUtil {
}
