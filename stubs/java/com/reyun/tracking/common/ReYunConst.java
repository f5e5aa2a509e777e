/* Stand-in for the ReYun tracking SDK's ReYunConst (not served on Maven Central): its debug switch. */
package com.reyun.tracking.common;

public class ReYunConst {
    public static boolean DebugMode;
}
