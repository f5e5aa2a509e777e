/* Stand-in for the UC Gism SDK's GismEventBuilder (not served on Maven Central): builds the named
 * events (register, role, upgrade, pay) that GismSDK.onEvent takes. */
package com.gism.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class GismEventBuilder {
    private final String name;
    private final Map<String, Object> params = new LinkedHashMap<>();

    private GismEventBuilder(String name) {
        this.name = name;
    }

    public static GismEventBuilder onRegisterEvent() {
        return new GismEventBuilder("register");
    }

    public static GismEventBuilder onRoleEVent() {
        return new GismEventBuilder("role");
    }

    public static GismEventBuilder onUpgradeEvent() {
        return new GismEventBuilder("upgrade");
    }

    public static GismEventBuilder onPayEvent() {
        return new GismEventBuilder("pay");
    }

    public GismEventBuilder isRegisterSuccess(boolean success) {
        params.put("success", success);
        return this;
    }

    public GismEventBuilder registerType(String type) {
        params.put("type", type);
        return this;
    }

    public GismEventBuilder level(int level) {
        params.put("level", level);
        return this;
    }

    public GismEventBuilder isPaySuccess(boolean success) {
        params.put("success", success);
        return this;
    }

    public GismEventBuilder payAmount(float amount) {
        params.put("amount", amount);
        return this;
    }

    public GismEvent build() {
        return new GismEvent(name, params);
    }

    /** A built event: its name and parameters. */
    public static class GismEvent {
        final String name;
        final Map<String, Object> params;

        GismEvent(String name, Map<String, Object> params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + params;
        }
    }
}
