/*
 * Registering the install receiver here only overwrites the stored "key_channelid" preference with
 * an empty string through SpUtils.
 */
package cn.dalvotor.commonsdk.module.installreceiver.api;

import android.content.Context;

import cn.dalvotor.commonsdk.util.SpUtils;

public class InstallAppReceiver {
	public static void registerInstallAppBroadcastReceiver(Context context) {
		SpUtils.setStringValue(context, "key_channelid", "");
	}
}
