/* Stand-in for the channel game SDK's third-party login plugin base (not served on Maven Central): what ThirdLoginImpl overrides. */
package com.game.sdk.plugin;

import android.content.Context;

public abstract class IHuoLogin {
    /** Answer of a third-party login; nothing in the project calls its members. */
    public interface LoginCallback {
    }

    public abstract void loginByThird(int type, LoginCallback callback);

    public abstract void initQQ(String qq_appid, String req_url);

    public abstract void initWx(String wx_appid, String wx_appsecret);

    public abstract void initXinNan(String appid, String appkey, String designatedurl);

    public abstract void initShareSdk(Context context);
}
