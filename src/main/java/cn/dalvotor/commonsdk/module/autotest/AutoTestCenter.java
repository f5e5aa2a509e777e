/*
 * Sends an autotest message to an optional class found by reflection, passing the activity stored
 * by setActivity as its Context. If that class cannot be loaded, the call only logs the message
 * and returns. Any failure to find or invoke its static autoTestSendMsg is caught and logged.
 */
package cn.dalvotor.commonsdk.module.autotest;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.evvanor.game.sdk.util.futils.FLogger;

import java.lang.reflect.Method;

public class AutoTestCenter {

	private static Activity mActivity;

	public static void setActivity(Activity activity) {
		mActivity = activity;
	}

	public static void AutoTestEvent(String msg) {
		FLogger.d("commonsdk AutoTestEvent：" + msg);
		Class<?> main = null;
		try {
			main = Class.forName("cn.dalvotor.autotest.present.AutoTestCenter");
		} catch (Exception e) {
		}
		if (main == null)
			return;

		try {
			Method method = main.getMethod("autoTestSendMsg", Context.class, String.class);
			method.invoke(null, mActivity, msg);
		} catch (Exception e) {
			Log.e("dalvotor", "commonsdk dont neet autotest");
		}
	}
}
