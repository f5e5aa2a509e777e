/* Stand-in for the channel game SDK's HttpConfig (not served on Maven Central): addresses of the channel's web pages. */
package com.game.sdk.http;

public class HttpConfig {
    private static final String BASE_URL = "https://sdk.channel.example/";

    public static String getUserCenterUrl() {
        return BASE_URL + "user/center";
    }

    public static String getRealNameAuthUrl() {
        return BASE_URL + "user/realname";
    }
}
