/*
 * Passes the Activity's permission request results to a channel, with the Android callback's
 * arguments.
 */
package cn.dalvotor.commonsdk.api;

/**
 * <p>需要权限申请结果的渠道实现此接口</p>
 */
public interface IPermission {

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
