/* Stand-in for the channel game SDK's HttpParamsBuild (not served on Maven Central): turns a JSON request into url params and a key. */
package com.game.sdk.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class HttpParamsBuild {
    private final HttpParams httpParams = new HttpParams();
    private final String authkey;

    public HttpParamsBuild(String json) {
        httpParams.urlParams.append("data=").append(URLEncoder.encode(json, StandardCharsets.UTF_8));
        authkey = Integer.toHexString(json.hashCode());
    }

    public HttpParams getHttpParams() {
        return httpParams;
    }

    public String getAuthkey() {
        return authkey;
    }

    /** The request's parameters in url form. */
    public static class HttpParams {
        private final StringBuilder urlParams = new StringBuilder();

        public StringBuilder getUrlParams() {
            return urlParams;
        }
    }
}
