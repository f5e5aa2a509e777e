package cn.dalvotor.commonsdk.module.advert.impl;

/**
 * Events passed to AdvertSdkObserver.reportAdvertEvent; the names are matched against the constant
 * names, not the ordinals.
 */
public enum  AdvertStatusEnum {
    APPLICATION_INIT,// applicaiton
    SDK_INIT, // sdk 初始化
    ON_RESUME,//sdk 状态
    ON_PAUSE,//sdk 状态
    ON_DESTROY,//sdk 状态
    SDK_REGISTER,//sdk 注册
    SDK_LOGIN,//sdk 登录
    SDK_PAY_FINISH,//sdk 支付
    SDK_CREATE_ORDER,//订单
    GAME_CREATE_ROLE,//创建角色
    GAME_LOGIN_ROLE,//登录角色
    GAME_UPDATE_LEVEL,// 角色升级
    SDK_USER_ID,
    ON_REQUEST_PERMISSIONS,
}
