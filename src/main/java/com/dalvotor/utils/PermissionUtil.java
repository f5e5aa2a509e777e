/*
 * Checks and requests Android runtime permissions. It finds ContextCompat and ActivityCompat by
 * reflection, trying the support-library names first and the AndroidX names second, so it runs
 * with either library or with neither. checkPermissionResult combines checkPermission over a list
 * such as getSdkDangerousPermissions, requestPermissions starts the system prompt, and goToSetting
 * shows a dialog that either finishes the activity or opens the app's settings page.
 */
package com.dalvotor.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.dalvotor.utils.futils.FLogger;
import com.dalvotor.utils.futils.Logger;

import java.lang.reflect.Method;

public class PermissionUtil {

	private int REQUEST_READPHONE = 1;
	private Activity mActivity;
	private static int REQUEST_CODE_PERMISSION = 0x99;
	public static String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

	public static String[] getSdkDangerousPermissions() {
		// Returns a new array on each call, so callers may change it freely.
		return new String[] {
				Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE
		};
	}


	public static void goToSetting(final Activity activity){
		// The negative button finishes the given activity. The positive button opens this
		// package's app-details page in system settings and then dismisses the dialog.
		new AlertDialog.Builder(activity).setTitle("权限授权")
				.setMessage("为了更好的体验游戏，请点击\"权限\"，打开所必要的电话手机信息权限。感谢您的支持")
				.setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();
						intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						intent.setData(Uri.parse("package:" +activity.getPackageName()));
						activity.startActivity(intent);
						dialog.dismiss();
					}
				}).show();
	}

	public static boolean checkPermissionResult(Context activity, String[] permissions) {
		Logger.d("检查所有权限");
		// Before API 23 permissions are granted at install time, so every check passes.
		if (Build.VERSION.SDK_INT < 23) {
			return true;
		}
		boolean result = true;
		// Every permission is checked and logged, with no early exit, and one denial makes the
		// result false. Three permissions with only the second denied give true & false & true =
		// false, and an empty array gives true.
		for (String permission : permissions) {
			Logger.d("检查权限：" + permission);
			if (checkPermission(activity, permission)) {
				result &= true;
			} else {
				result &= false;
			}
		}
		Logger.d("当前授权状态：" + result);
		return result;
	}

	/**
	 * True only if every entry is PERMISSION_GRANTED, so an empty array gives true.
	 */
	private boolean verifyPermissions(int[] grantResults) {
		// 验证所有请求的权限是否都已获取
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/** 启动应用的设置 */
	private void startAppSettings() {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
		mActivity.startActivity(intent);
	}

	/**
	 * 通过反射调用ContextCompat.checkSelfPermission检查权限
	 * 
	 * @return true : has permission false: no permission
	 */
	public static boolean checkPermission(Context context, String permission) {
		Class ContextCompat = null;
		try {
			ContextCompat = Class.forName("android.support.v4.content.ContextCompat");
		} catch (Exception e) {
		}
		if (ContextCompat == null) {
			try {
				ContextCompat = Class.forName("androidx.core.content.ContextCompat");
			} catch (Exception e) {
			}
		}

		//找不到ContextCompat时视为已授权
		if (ContextCompat == null) {
			return true;
		}

		try {
			Method  CheckSelfPermission = ContextCompat.getMethod("checkSelfPermission", Context.class,String.class);
			// checkSelfPermission is static, so it is invoked with a null receiver.
			int result = (int)CheckSelfPermission.invoke(null, context, permission);
			if (result != PackageManager.PERMISSION_GRANTED) {
				FLogger.d("请在AndroidManifest.xml文件中添加:\n<uses-permission android:name=\""+ permission +"\" />");

				// Only a denial returns false; a missing method or an error during the call is
				// logged and treated as granted.
				return false;
			}
		} catch (Exception e) {
			FLogger.d("Exception while check has permission " + permission + " Exception:" + e);
			return true;
		}
		return true;
	}

	/**
	 * The outcome arrives later in the activity's onRequestPermissionsResult, together with
	 * requestCode.
	 */
	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		try {
			Class ActivityCompat = null;
			try {
				ActivityCompat = Class.forName("android.support.v4.app.ActivityCompat");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (ActivityCompat == null) {
				try {
					ActivityCompat = Class.forName("androidx.core.app.ActivityCompat");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// With neither library present nothing is requested, so no result will arrive.
			if (ActivityCompat == null) {
				return;
			}
			Method RequestPermissions = ActivityCompat.getMethod("requestPermissions", Activity.class, String[].class,int.class);
			RequestPermissions.invoke(null, activity, permissions, requestCode);
		} catch (Exception e) {
			e.printStackTrace();
			FLogger.d(" Exception:" + e);
		}
	}
}
