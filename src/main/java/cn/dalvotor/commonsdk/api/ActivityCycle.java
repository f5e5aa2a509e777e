/*
 * Declares the lifecycle and result callbacks a channel implementation receives so it can follow
 * the host Activity. Each callback is given the Activity, except onConfigurationChanged, which
 * gets only the new Configuration.
 */
package cn.dalvotor.commonsdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * <p>需要 Activity 生命周期的渠道实现此接口</p>
 */
public interface ActivityCycle {

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Activity activity, Intent intent);

    void onConfigurationChanged(Configuration newConfig);
}
