package cn.dalvotor.commonsdk.api;

/**
 * <p>权限申请回调（applyForPermission 的参数类型）</p>
 */
public interface CommonSdkPermissionCallBack {
}
