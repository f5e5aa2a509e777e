/* Stand-in for the ByteDance AppLog SDK's AppLog (not served on Maven Central): an ad service that
 * records its init (standin.AdCalls) and tells the app's logger, no network. */
package com.bytedance.applog;

import android.content.Context;

import standin.AdCalls;

public class AppLog {
    public static void init(Context context, InitConfig config) {
        AdCalls.record("AppLog.init", config.appId, config.channel, config.uriConfig, config.enablePlay);
        if (config.logger != null) {
            config.logger.log("AppLog init appId=" + config.appId + " channel=" + config.channel, null);
        }
    }
}
