/*
 * Implements IHuoLogin with empty overrides, so every call returns at once without using its
 * arguments.
 */
package com.game.sdk.plugin.sdklogin;

import android.content.Context;

import com.game.sdk.plugin.IHuoLogin;

public class ThirdLoginImpl extends IHuoLogin{


    @Override
    public void loginByThird(int type, IHuoLogin.LoginCallback callback) {

    }

    @Override
    public void initQQ(String qq_appid, String req_url) {
    }

    @Override
    public void initWx(String wx_appid, String wx_appsecret) {
    }

    @Override
    public void initXinNan(String appid, String appkey, String designatedurl) {
    }

    @Override
    public void initShareSdk(Context context) {
    }
}
