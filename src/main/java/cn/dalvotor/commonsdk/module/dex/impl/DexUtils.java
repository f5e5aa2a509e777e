/*
 * Returns the CommonSdkMangerImpl singleton as the ISdkManager; the given context does not change
 * the result.
 */
package cn.dalvotor.commonsdk.module.dex.impl;

import android.content.Context;

import cn.dalvotor.commonsdk.CommonSdkMangerImpl;
import cn.dalvotor.commonsdk.ISdkManager;

/**
 * Hands back the ISdkManager implementation.
 */
public class DexUtils {

    public static ISdkManager dexLoader(Context context) {
        return CommonSdkMangerImpl.getInstance();
    }
}
