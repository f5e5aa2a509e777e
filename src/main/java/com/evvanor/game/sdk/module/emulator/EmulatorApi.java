/*
 * Decides whether to block login on an emulator. Unless the static canLogin flag is set, it calls
 * a detector class by reflection. On a true result it shows a non-cancellable dialog whose only
 * button ends the process.
 */
package com.evvanor.game.sdk.module.emulator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evvanor.framework.plugin.utils.RefInvoke;

public class EmulatorApi {

	/**
	 * When true, banLogin skips detection and returns false; the flag starts out false.
	 */
	public static boolean canLogin;

	/**
	 * 登陆设备是否为模拟器
	 * @param activity
	 * @return
	 */
	public static boolean banLogin(Activity activity) {
		if(canLogin){
			return false;
		}

		Object isEmulator = RefInvoke.invokeStaticMethod(
				"com.snail.antifake.jni.EmulatorDetectUtil", "isEmulator");
		// A null result counts as not an emulator, so login goes ahead.
		if (isEmulator != null && (Boolean) isEmulator) {
			new AlertDialog.Builder(activity).setTitle("登录设备为模拟器")
					.setMessage("使用模拟器设备暂不允许登录游戏").setCancelable(false)
					.setNegativeButton("退出", new android.content.DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							System.exit(0);
						}
					}).show();
			// Returns true right after showing the dialog, which stays up until the exit button is
			// tapped.
			return true;
		}
		return false;
	}
}
