/*
 * Holds a static map from plugin service class names to the stub service class names that stand in
 * for them, filled by initPluginServices before any lookup can find an entry.
 */
package com.evvanor.framework.plugin.consts;

import java.util.HashMap;

public class PluginServices {
    //插件四大组件
    public static HashMap<String, String> map = new HashMap<String, String>();

    /**
     * Puts four fixed pairs; because put replaces an existing key, calling this again leaves the
     * same four entries.
     */
    public static void initPluginServices(){
        map.put("com.evvanor.plugin.app.base.module.framework.service.ApiPluginService", "com.evvanor.framework.plugin.core.ProxyService");
        map.put("com.evvanor.plugin.app.base.module.framework.service.CleanNotificationService", "com.evvanor.framework.plugin.core.stub.ProxyService2");
        map.put("com.evvanor.plugin.app.sdk.ui.floatview.FlyingBallService", "com.evvanor.framework.plugin.core.stub.FloatService");
        map.put("com.evvanor.plugin.app.sdk.DalvotorService", "com.evvanor.framework.plugin.core.stub.SdkService");
    }
}
