package com.evvanor.game.sdk.api;

import android.app.Activity;

import com.evvanor.framework.plugin.msg.sdk.model.GowaninitInfo;
import com.evvanor.framework.plugin.msg.sdk.model.PayInfo;
import com.evvanor.game.base.callback.ApiCallback;

/**
 * Entry points the game calls; init is expected before the other view methods.
 */
public interface SdkApi {
	/***
	 * 初始化, 请在主的activity 的 onCreate方法中调用
	 *
	 * @param context
	 * @param info
	 * @param initCallback
	 */
	void init(Activity context, GowaninitInfo info, ApiCallback initCallback);

	/***
	 * 返回登录dialog
	 *
	 * @param context
	 */
	void showloginView(Activity context, ApiCallback loginCallback);
	/***
	 * 返回充值view
	 *
	 * @param payinfo
	 */
	void showChargeView(final Activity context, PayInfo payinfo);
	/***
	 * 初始化设置浮动控制部分参数
	 *
	 * @param
	 *
	 */
	void createFloatView(int[] data);
	/***
	 * 返回重新登录view
	 *
	 * @param
	 */
	void showReLogionView(Activity context,ApiCallback reloginCallback);
	/***
	 * 浮动view的control显示与隐藏
	 *
	 * @param
	 */
	void controlFlowView(Activity context, boolean isShow);

	/***
	 *
	 *退出界面
	 * @param context
	 */
	void DoRelease(Activity context);

	/***
	 *
	 *设置是否支持debug模式
	 * @param
	 */
	void setDebuggable(boolean isTrue);

	/**
	 * 权限申请结果回调
	 */

	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
