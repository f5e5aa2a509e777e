/*
 * Manages the anti-addiction feature as a process-wide singleton that forwards each call to one
 * delegate. The delegate is local or remote, chosen once by SdkConstant.SHOW_INDENTIFY when the
 * instance is built. destroy and close clear the singleton, so the next getInstance call builds a
 * new manager and picks the delegate again. Each web-page method first closes the delegate, then
 * opens FloatWebActivity with signed request parameters.
 */
package com.game.sdk.identify;

import android.content.Context;

import com.game.sdk.SdkConstant;
import com.game.sdk.domain.WebRequestBean;
import com.game.sdk.http.HttpConfig;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.status.SdkStatus;
import com.game.sdk.ui.FloatWebActivity;
import com.game.sdk.util.GsonUtil;

/**
 * @ClassName: IdentifyManager
 * @Description: 防沉迷管理类
 */
public class IdentifyManager {
    /**
     * Fixed for the life of this manager; every public method reaches the feature only through it.
     */
    private IdentifyDelegate delegate;
    private static IdentifyManager instance;
    private Context context;

    private IdentifyManager(Context context) {
        // Keeps the application context so the singleton does not hold on to a shorter-lived
        // Activity.
        this.context = context.getApplicationContext();
        // Only the exact string "0" selects the local delegate; any other value, including null,
        // selects the remote one.
        if ("0".equals(SdkConstant.SHOW_INDENTIFY)) {
            delegate = LocalIdentifyDelegate.create(context.getApplicationContext());
        } else {
            delegate = RemoteIdentifyDelegate.create(context.getApplicationContext());
        }
    }

    /**
     * 获取防沉迷管理类
     *
     * @param context 上下文
     * @return IdentifyManager 防沉迷管理类
     */
    public synchronized static IdentifyManager getInstance(Context context) {
        // A context passed after the first call is ignored until destroy or close clears the
        // instance.
        if (instance == null) {
            instance = new IdentifyManager(context);
        }
        return instance;
    }

    /**
     * 防沉迷释放资源
     */
    public void destroy() {
        try {
            delegate.destroy();
            // The instance is cleared only if delegate.destroy returns normally; if it throws, the
            // old instance is kept.
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 触发刷新防沉迷
     */
    public void refresh() {
        try {
            // Refresh does nothing while the SDK is inactive.
            if (!SdkStatus.isActive()) {
                return;
            }
            delegate.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭防沉迷并释放实例
     */
    public void close() {
        try {
            delegate.close();
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开web页
     * @param url 请求地址
     * @param title web页面标题
     */
    public void openWebPage(String url, String title) {
        close();
        WebRequestBean webRequestBean = new WebRequestBean();
        // Serializes a default WebRequestBean to JSON; its URL parameters and auth key go to the
        // web activity.
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson()
                .toJson(webRequestBean));
        FloatWebActivity.start(context, url, title,httpParamsBuild.getHttpParams().getUrlParams().toString(),httpParamsBuild.getAuthkey());
    }

    /**
     * 打开用户中心
     */
    public void openUserCenter() {
        close();
        WebRequestBean webRequestBean = new WebRequestBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson()
                .toJson(webRequestBean));
        FloatWebActivity.start(context, HttpConfig.getUserCenterUrl(), "用户中心",httpParamsBuild.getHttpParams().getUrlParams().toString(),httpParamsBuild.getAuthkey());
    }

    /**
     * 打开实名认证页面
     */
    public void openRealNameAuth() {
        close();
        WebRequestBean webRequestBean = new WebRequestBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson()
                .toJson(webRequestBean));
        FloatWebActivity.start(context, HttpConfig.getRealNameAuthUrl(), "实名认证",httpParamsBuild.getHttpParams().getUrlParams().toString(),httpParamsBuild.getAuthkey());
    }

    /**
     * 将事件转交给防沉迷代理
     */
    public void forwardEvent(int currentId, int surplusTime) {
        // Returns silently if there is no delegate.
        if (delegate != null){
            delegate.forwardEvent(currentId, surplusTime);
        }
    }
}
