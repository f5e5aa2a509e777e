/* Stand-in for the channel game SDK's init listener (not served on Maven Central): the calls platformApi receives. */
package com.game.sdk.listener;

public interface OnInitSdkListener {
    void initSuccess(String code, String msg);

    void initError(String code, String msg);
}
