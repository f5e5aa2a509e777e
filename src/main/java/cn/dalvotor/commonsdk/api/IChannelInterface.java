/*
 * Extra channel hooks: an APK update that reports through a Handler, window focus changes, and a
 * step before re-login is shown.
 */
package cn.dalvotor.commonsdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

/**
 * <p>渠道扩展：更新、焦点变化、切换账号前</p>
 */
public interface IChannelInterface {

    void updateApk(Context context, boolean isSdk, Handler handler);

    void onWindowFocusChanged();

    void showReLoginBefore(Activity activity);
}
