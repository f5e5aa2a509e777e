/*
 * Application subclass that, before each superclass call, passes itself to CommonSdkManger's
 * initGamesApi in onCreate and passes the base Context to its attachBaseContext.
 */
package cn.dalvotor.commonsdk;

import android.app.Application;
import android.content.Context;

/**
 * Function: 使用时继承Application，也可直接配置Application
 */

public class DalvotorSdkApplication extends Application{


    @Override
    public void onCreate() {
        CommonSdkManger.getInstance().initGamesApi(this);
        super.onCreate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        CommonSdkManger.getInstance().attachBaseContext(base);
        super.attachBaseContext(base);
    }
}
