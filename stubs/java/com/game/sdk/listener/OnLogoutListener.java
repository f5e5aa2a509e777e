/* Stand-in for the channel game SDK's logout listener (not served on Maven Central): the calls platformApi receives. */
package com.game.sdk.listener;

public interface OnLogoutListener {
    void logoutSuccess(int type, String code, String msg);

    void logoutError(int type, String code, String msg);
}
