/*
 * Holds the SDK's fixed package, file and version values, plus three mutable base URLs for the
 * game-center, charge and log endpoints. setCurrentBasicGameCenterUrl switches all three between
 * test and production hosts together. It must run before code reads them; until then the
 * production values apply.
 */
package com.evvanor.game.sdk.module.httpdns;

public class Constants {	
	
	public static final String SDK_PAG = "cn.dalvotor.charge.widget";
	public static final int SDK_PAG_Code = 1;
	public static final String SDK_PAG_Name = "dalvotor_charge_v1.0.apk";
	public static final String SDK_VERSION = "8.0";
	

	public static final boolean SDK_AUTO = false;
	public static final boolean SDK_WX = false;
	
	/**
	 * assets下的资源文件夹的路径
	 */
	public final static String ASSETS_RES_PATH = "dalvotor_res/";
	/**
	 * SD卡中 保存账户信息文件的路径
	 */
	public final static String ACCOUNT_PASSWORD_FILE = "/Android/data/DalvoTor/ZM.DAT";

	/**
	 * These three fields are non-final so they can be switched at runtime.
	 */
	public static String BASIC_GAMECENTER_URL = "https://api.sdk-vendor.example/";
	public static String BASIC_CHARGE_URL = "https://pay.sdk-vendor.example/";
	public static String LOG_SEND_URL = "https://log.sdk-vendor.example/";
	
	public static void setCurrentBasicGameCenterUrl(boolean isDebug){
		BASIC_GAMECENTER_URL = isDebug ? "https://api.sdk-vendor-test.example/" : "https://api.sdk-vendor.example/";
		BASIC_CHARGE_URL = isDebug ? "https://pay.sdk-vendor-test.example/" : "https://pay.sdk-vendor.example/";
		LOG_SEND_URL = isDebug ? "https://log.sdk-vendor-test.example/" : "https://log.sdk-vendor.example/";
	}
	
	/**
	 * Only the game-center URL has a getter here.
	 */
	public static String getCurrentBasicGameCenterUrl(){
		return BASIC_GAMECENTER_URL;
	}
}
