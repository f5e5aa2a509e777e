/* Stand-in for the channel game SDK's GsonUtil (not served on Maven Central): hands on Gson from Maven Central. */
package com.game.sdk.util;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
