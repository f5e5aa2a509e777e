package com.dalvotor.utils;

/**
 * The utils' name for the SDK's stored settings ({@link cn.dalvotor.commonsdk.util.SpUtils}).
 */
public class SpUtils extends cn.dalvotor.commonsdk.util.SpUtils {
}
