/*
 * Connects the shared CommonSdkManger to the app's lifecycle: the plugin is set up in
 * attachBaseContext, which Android calls before onCreate, and the games API is initialised in
 * onCreate.
 */
package com.dalvotor.commonsdk_platformsdk;

import android.app.Application;
import android.content.Context;

import cn.dalvotor.commonsdk.CommonSdkManger;

public class AppApplication extends Application
{
    @Override
    public void onCreate()
    {
        CommonSdkManger.getInstance().initGamesApi(this);
        super.onCreate();
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        CommonSdkManger.getInstance().initPluginInAppcation(base);
        super.attachBaseContext(base);
    }
}
