/* Stand-in for the ByteDance Hume channel reader HumeSDK (not served on Maven Central): it reads
 * the sub-channel stamped into a distributed package; this build stamps none, so it answers "". */
package com.bytedance.hume.readapk;

import android.content.Context;

import standin.AdCalls;

public class HumeSDK {
    public static String getChannel(Context context) {
        AdCalls.record("HumeSDK.getChannel");
        return "";
    }
}
