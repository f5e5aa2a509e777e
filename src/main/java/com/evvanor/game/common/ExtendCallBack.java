/*
 * Varargs result callback that Extend uses to report success or failure.
 */
package com.evvanor.game.common;

public interface ExtendCallBack {


    public void onSuccess(Object...results);
    public void onFailed(Object...results);
}
