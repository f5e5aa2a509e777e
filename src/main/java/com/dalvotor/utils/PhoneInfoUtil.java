/*
 * Collects device and environment details for the host app: the app label, a device identifier,
 * the OAID, the Wi‑Fi MAC, the screen size, the model, the SIM operator code, the location, a
 * network class and a stored notification flag. getImeiFitstCode and getOaidCode share one
 * fallback chain. It tries the OaidUtil singleton's value first, then the "dalvotor_oaid" entry
 * read through SpUtils, which is copied back into OaidUtil when found. For the identifier only,
 * the last step is a string built from Build field lengths. Several methods catch exceptions and
 * return a default such as "", "4" or "0,0" instead of throwing.
 */
package com.dalvotor.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.dalvotor.utils.futils.FLogger;
import com.dalvotor.utils.util.LocationUtil;

public class PhoneInfoUtil {
    public static String brand = Build.BRAND;// 手机品牌
    public static String model = Build.MODEL;// 手机型号
    /**
     * These two are instance fields, set only when an object is built, while brand and model are
     * static and read once when the class loads.
     */
    public int androidLevel = Build.VERSION.SDK_INT;// sdk版本
    public String androidVersion = Build.VERSION.RELEASE;// 系统版本

    public PhoneInfoUtil() {
        super();
    }

    /**
     * 获取app名称
     *
     * @param context
     * @return
     */
    public static synchronized String getAppName(Context context) {
        // Starts as null, so any failure in the package lookup below makes the method return null
        // rather than a label.
        String appName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            appName = packageManager.getApplicationInfo(context
                    .getPackageName(), 0).loadLabel(packageManager).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }
    /**
     * 返回手机IMEI(若是拿不到IMEI使用Fake IMEI)
     *
     * 需要的权限 android.permission.READ_PHONE_STATE
     *
     * @param context Application的Context对象
     * @return String 必定不会为NULL, 可能取到Fake IMEI
     */
    public static String getImeiFitstCode(Context context) {
        // Every branch ends either in a non-empty value from the telephony service or OaidUtil, or
        // in getCustomImei, which always starts with a fixed four-letter prefix.
        String tmpImei = "";

        // Without READ_PHONE_STATE the telephony service is never queried; for example, with no
        // cached OAID and nothing stored under "dalvotor_oaid", the result comes straight from
        // getCustomImei.
        boolean blIsAccess = PermissionUtil.checkPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (!blIsAccess) {
            // 无权限时依次使用OAID、本地缓存的OAID、自定义IMEI
            if (!TextUtils.isEmpty(OaidUtil.getInstance().getOaid())) {
                return OaidUtil.getInstance().getOaid();
            } else {
                tmpImei = SpUtils.getStringValue(context, "dalvotor_oaid");
                if (!TextUtils.isEmpty(tmpImei)) {
                    OaidUtil.getInstance().setOaid(tmpImei);
                    return tmpImei;
                } else {
                    return getCustomImei(context);
                }

            }
        }

        TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephonyMgr != null) {
            try {
                // API 29 and above call getImei, lower levels call getDeviceId; if either call
                // throws, the catch below logs it and control drops to the fallback after the if
                // block.
                if(Build.VERSION.SDK_INT > 28){
                    tmpImei = mTelephonyMgr.getImei();
                }else{
                    tmpImei = mTelephonyMgr.getDeviceId();
                }

                FLogger.d("imei:" + tmpImei);
                if (!TextUtils.isEmpty(tmpImei)) {
                    return tmpImei;
                } else {
                    // An empty identifier from the telephony service takes the same OAID,
                    // stored-value, custom-string chain as the no-permission branch.
                    if (!TextUtils.isEmpty(OaidUtil.getInstance().getOaid())) {
                        return OaidUtil.getInstance().getOaid();
                    } else {
                        tmpImei = SpUtils.getStringValue(context, "dalvotor_oaid");
                        if (!TextUtils.isEmpty(tmpImei)) {
                            OaidUtil.getInstance().setOaid(tmpImei);
                            return tmpImei;
                        } else {
                            return getCustomImei(context);
                        }

                    }
                }
            } catch (Exception e) {
                FLogger.d("Exception while get imei: " + e.getMessage());
            }
        }
        // Reached only when the TelephonyManager is null or a call inside the try threw.
        if (!TextUtils.isEmpty(OaidUtil.getInstance().getOaid())) {
            return OaidUtil.getInstance().getOaid();
        } else {
            tmpImei = SpUtils.getStringValue(context, "dalvotor_oaid");
            if (!TextUtils.isEmpty(tmpImei)) {
                OaidUtil.getInstance().setOaid(tmpImei);
                return tmpImei;
            } else {
                return getCustomImei(context);
            }

        }
    }

    /**
     * 返回手机OAID
     *
     * @param context Application的Context对象
     * @return String 必定不会为NULL
     */
    public static String getOaidCode(Context context) {
        // Same lookup order as the identifier fallback, but it ends in "" instead of a built
        // value, so an empty result means no OAID is known yet.
        String tmpOaid = "";
        if (!TextUtils.isEmpty(OaidUtil.getInstance().getOaid())) {
            return OaidUtil.getInstance().getOaid();
        } else {
            tmpOaid = SpUtils.getStringValue(context, "dalvotor_oaid");
            if (!TextUtils.isEmpty(tmpOaid)) {
                OaidUtil.getInstance().setOaid(tmpOaid);
                return tmpOaid;
            } else {
                return "";
            }

        }
    }
    /**
     * 取自定义IMEI
     * @param context
     * @return
     */
    private static String getCustomImei(Context context) {

        // The result depends only on Build fields, so it is the same on every call and for every
        // device whose fields have the same lengths. Each length adds its last digit: a BRAND of
        // "google" (6 letters) adds 6, and a 12-character MODEL adds 2. That gives the prefix plus
        // 13 digits, 17 characters in all.
        StringBuilder sbTmpImei = new StringBuilder();
        sbTmpImei.append("zjwl");

        // 由各项设备信息长度的个位数拼接而成
        sbTmpImei.append(Build.BOARD.length() % 10);
        sbTmpImei.append(Build.BRAND.length() % 10);
        sbTmpImei.append(Build.CPU_ABI.length() % 10);
        sbTmpImei.append(Build.DEVICE.length() % 10);
        sbTmpImei.append(Build.DISPLAY.length() % 10);
        sbTmpImei.append(Build.HOST.length() % 10);
        sbTmpImei.append(Build.ID.length() % 10);
        sbTmpImei.append(Build.MANUFACTURER.length() % 10);
        sbTmpImei.append(Build.MODEL.length() % 10);
        sbTmpImei.append(Build.PRODUCT.length() % 10);
        sbTmpImei.append(Build.TAGS.length() % 10);
        sbTmpImei.append(Build.TYPE.length() % 10);
        sbTmpImei.append(Build.USER.length() % 10); // 13 位

        return sbTmpImei.toString();
    }

    /**
     * 获取手机MAC地址
     *
     * @param context
     * @return
     */
    public static String getMacAddress(Context context) {
        // Stays "" when getting the Wi‑Fi service or its connection info throws, for example a
        // NullPointerException from a null manager, because the catch leaves it unchanged.
        String macAddress = "";
        try {
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            macAddress = wifiInfo.getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    /**
     * 获取手机分辨率
     *
     * @return
     */
    public static String getDisplay(Context context) {
        // Returns "width*height" in pixels, for example "1080*2340". There is no exception
        // handling here, so a failure in the window service reaches the caller.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        return width + "*" + height;
    }

    /**
     * Returns the same value as the static model field; Build.MODEL is read from a constant, so
     * the catch branch is only a guard.
     */
    public static String getPhoneType() {
        String type = "";
        try {
            type = Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * 获取手机SIM卡的运营商代码(MCC+MNC)
     *
     * @param context
     * @return
     */
    public static String getOper(Context context) {
        // "4" is returned when the SIM operator string is empty or the lookup throws; otherwise
        // the result is the MCC+MNC digits, usually five or six characters.
        String oper = "4";
        try {
            TelephonyManager telManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String operator = telManager.getSimOperator();
            if (operator.length() > 0) {
                oper = operator;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return oper;
    }

    /**
     * 获取用户位置信息
     *
     * @return 纬度,经度
     */
    public static String getLocation(Context context) {
        // Formats as "latitude,longitude" using the default double-to-string conversion; a null
        // location or any exception from LocationUtil gives "0,0".
        try {
            Location location = LocationUtil.getLocations(context);
            return location != null ? location.getLatitude() + ","
                    + location.getLongitude() : "0,0";
        } catch (Exception e) {
        }
        return "0,0";
    }

    /**
     * 获取手机联网方式 1:过滤类型 2:3g或者2g 3:WIFI 4:Unknown
     *
     * @param context
     * @return
     */
    public static String getNet(Context context) {
        // Stays 4 ("unknown") if no branch below assigns a value, or if anything in the try
        // throws, such as a null WiFi NetworkInfo or a null active network.
        int intUseNet = 4;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Mobile is checked before WiFi, so when both are up the result is "1" or "2".
            NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo.State mobileState = mobile == null ? null : mobile.getState();
            NetworkInfo.State wifiState = connectivityManager.getNetworkInfo(
                    ConnectivityManager.TYPE_WIFI).getState();

            if (mobileState == NetworkInfo.State.CONNECTED
                    || mobileState == NetworkInfo.State.CONNECTING) {
                // The subtype comes from the active network, not from the mobile NetworkInfo read
                // above.
                int netType = connectivityManager.getActiveNetworkInfo()
                        .getSubtype();
                // Only EVDO rev 0/A/B, HSDPA and UMTS map to 1; every other subtype, LTE included,
                // maps to 2.
                switch (netType) {
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        intUseNet = 1;
                        break;
                    default:
                        intUseNet = 2;
                }
            } else if (wifiState == NetworkInfo.State.CONNECTED
                    || wifiState == NetworkInfo.State.CONNECTING) {
                intUseNet = 3;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned as a one-digit string, "1" to "4".
        return intUseNet + "";
    }

    /**
     * 获取通知的配置状态
     *
     * @param context
     * @return
     */
    public static boolean getNoticeState(Context context) {
        // Mode 0 is MODE_PRIVATE; the flag reads true until setNoticeState has stored a value
        // under the same file and key.
        SharedPreferences preferences = context.getSharedPreferences(
                "kkk_notice_state", 0);
        return preferences.getBoolean("notice_state", true);
    }

    public static void setNoticeState(Context context, boolean state) {
        SharedPreferences preferences = context.getSharedPreferences(
                "kkk_notice_state", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("notice_state", state);
        // commit writes synchronously; its boolean result is ignored, so a failed write is not
        // reported.
        editor.commit();
    }

    /**
     * 获取设备的屏幕大小
     */
    public static int[] getHeigthAndWeigth(Context activity) {
        // Same metrics as getDisplay, returned as {width, height} in pixels instead of a formatted
        // string.
        WindowManager w = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        w.getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
