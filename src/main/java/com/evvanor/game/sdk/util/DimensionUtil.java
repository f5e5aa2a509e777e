/*
 * Converts between dp and pixels using the display density, and formats a size already counted in
 * K into a K, M or G label.
 */
package com.evvanor.game.sdk.util;

import android.content.Context;

import java.text.DecimalFormat;

/**
 * @描述: 维度换算
 */
public class DimensionUtil {
	/**
	 * 根据屏幕分辨率从dp的单位转换为px
	 */
	public static int dip2px(Context context, int dipV) {
		final float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest pixel: 11 dp at density 1.5 gives 17
		// px.
		return (int)(dipV * density + 0.5f);
	}
	
	/**
	 * 根据屏幕分辨率从px的单位转换为dp
	 */
	public static int px2dip(Context context, int pxV) {
		final float density = context.getResources().getDisplayMetrics().density;
		return (int)(pxV/density + 0.5f);
	}
	
	
	public static String convertSize2String(int size) {
		String ret;
		DecimalFormat df = new DecimalFormat("#.##");
		if ((size / (1024)) < 1)
		{
			ret = size + "K";
		} else if (size / (1024 * 1024) < 1)
		{
			// The "#.##" pattern keeps at most two decimals, so 1536 becomes "1.5M".
			ret = df.format((size * 1.0) / (1024)) + "M";
		} else if (size / (1024 * 1024 * 1024) < 1)
		{
			ret = df.format((size * 1.0) / (1024 * 1024)) + "G";
		} else
		{
			ret = df.format((size * 1.0 * 1024) / (1024 * 1024 * 1024)) + "G";
		}
		return ret;
	}
}
