/* Stand-in for the UC Gism SDK's GismSDK (not served on Maven Central): an ad service that records
 * what it is told (standin.AdCalls), no network. */
package com.gism.sdk;

import standin.AdCalls;

public class GismSDK {
    public static void debug() {
        AdCalls.record("GismSDK.debug");
    }

    public static void init(GismConfig config) {
        AdCalls.record("GismSDK.init", config.appId, config.appName, config.appChannel);
    }

    public static void onLaunchApp() {
        AdCalls.record("GismSDK.onLaunchApp");
    }

    public static void onEvent(GismEventBuilder.GismEvent event) {
        AdCalls.record("GismSDK.onEvent", event);
    }

    public static void onExitApp() {
        AdCalls.record("GismSDK.onExitApp");
    }
}
