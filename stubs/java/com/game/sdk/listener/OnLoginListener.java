/* Stand-in for the channel game SDK's login listener (not served on Maven Central): the calls platformApi receives. */
package com.game.sdk.listener;

import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;

public interface OnLoginListener {
    void loginSuccess(LogincallBack logincBack);

    void loginError(LoginErrorMsg errorMsg);
}
