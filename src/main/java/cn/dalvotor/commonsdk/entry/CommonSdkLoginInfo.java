package cn.dalvotor.commonsdk.entry;

/**
 * 登录参数（游戏传入；目前都传 null）
 */
public class CommonSdkLoginInfo {
}
