package com.dalvotor.utils;

/**
 * The utils' name for {@link cn.dalvotor.commonsdk.util.FindResHelper}; it uses the context
 * that the SDK's start gave that class.
 */
public class FindResHelper extends cn.dalvotor.commonsdk.util.FindResHelper {
}
