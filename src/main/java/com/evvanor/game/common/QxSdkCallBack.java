package com.evvanor.game.common;

/**
 * Game-facing callbacks. They are forwarded only through the first callback registered by QxSDK.
 */
public interface QxSdkCallBack {
    

	/**
	 * @param data 传回的数据
	 * @param code 返回码
	 */
	 void ReloginOnFinish(String data, int code);
	/**
	 * @param data 传回的数据
	 * @param code 返回码
	 */
	 void logoutOnFinish(String data, int code);

	/**
	 * @param data 传回的数据
	 * @param code 返回码
	 */
	 void loginOnFinish(String data, int code);

	/**
	 * @param data 传回的数据
	 * @param code 返回码
	 */
	 void initOnFinish(String data, int code);

	/**
	 * @param data 传回的数据
	 * @param code 返回码
	 */
	 void exitViewOnFinish(String data, int code);

	/**
	 * @param data 传回的数据
	 * @param code 返回码
	 */
	 void chargeOnFinish(String data, int code);
}
