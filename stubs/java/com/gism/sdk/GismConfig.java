/* Stand-in for the UC Gism SDK's GismConfig (not served on Maven Central): holds the settings
 * GismSDK.init is given. */
package com.gism.sdk;

import android.app.Application;

public class GismConfig {
    Application application;
    String appId;
    String appName;
    String appChannel;

    public static Builder newBuilder(Application application) {
        Builder builder = new Builder();
        builder.config.application = application;
        return builder;
    }

    public static class Builder {
        final GismConfig config = new GismConfig();

        public Builder appID(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder appChannel(String appChannel) {
            config.appChannel = appChannel;
            return this;
        }

        public GismConfig build() {
            return config;
        }
    }
}
