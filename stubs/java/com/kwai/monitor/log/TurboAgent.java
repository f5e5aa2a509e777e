/* Stand-in for the Kuaishou ad monitor SDK's TurboAgent (not served on Maven Central): an ad
 * service that records what it is told (standin.AdCalls), no network. */
package com.kwai.monitor.log;

import standin.AdCalls;

public class TurboAgent {
    public static void init(TurboConfig config) {
        AdCalls.record("TurboAgent.init", config.appId, config.appName, config.enableDebug);
    }

    public static void onAppActive() {
        AdCalls.record("TurboAgent.onAppActive");
    }

    public static void onPay(double amount) {
        AdCalls.record("TurboAgent.onPay", amount);
    }

    public static void onRegister() {
        AdCalls.record("TurboAgent.onRegister");
    }

    public static void onGameCreateRole(String roleName) {
        AdCalls.record("TurboAgent.onGameCreateRole", roleName);
    }

    public static void onGameUpgradeRole(int level) {
        AdCalls.record("TurboAgent.onGameUpgradeRole", level);
    }

    public static void onPageResume() {
        AdCalls.record("TurboAgent.onPageResume");
    }

    public static void onPagePause() {
        AdCalls.record("TurboAgent.onPagePause");
    }
}
