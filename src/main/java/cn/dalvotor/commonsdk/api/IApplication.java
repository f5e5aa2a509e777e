/*
 * Hooks for channels that must start while the Application is being set up.
 */
package cn.dalvotor.commonsdk.api;

import android.app.Application;
import android.content.Context;

/**
 * <p>需要在 Application 中初始化的渠道实现此接口</p>
 */
public interface IApplication {

    void initPluginInAppcation(Application application, Context context);

    void initGamesApi(Application application);
}
