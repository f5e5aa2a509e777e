/*
 * Application base class that forwards attachBaseContext and onCreate to QxSDK, each before
 * calling the superclass method.
 */
package com.evvanor.game.common;

import android.app.Application;
import android.content.Context;

public class QxSdkApplication extends Application{
    @Override
    public void onCreate() {
        QxSDK.getInstance().applicationOnCreate(this);
        super.onCreate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // QxSDK receives the base context before the Application attaches it to itself.
        QxSDK.getInstance().applicationAttachBaseContext(base);
        super.attachBaseContext(base);
    }
}
