/* Stand-in for the channel game SDK's role report callback (not served on Maven Central). */
package com.game.sdk.domain;

public interface SubmitRoleInfoCallBack {
    void submitFail(String msg);

    void submitSuccess();
}
