/* Stand-in for the channel game SDK's web page request (not served on Maven Central): the signed-in member sent to its pages. */
package com.game.sdk.domain;

import com.game.sdk.status.SdkStatus;

public class WebRequestBean {
    private String mem_id;
    private String user_token;

    public WebRequestBean() {
        LogincallBack login = SdkStatus.getLogin();
        if (login != null) {
            mem_id = login.mem_id;
            user_token = login.user_token;
        }
    }
}
