/*
 * Result callback for plugin requests, carrying a success value or a message and error code.
 */
package com.evvanor.game.base.callback;

public interface ApiCallback {
	public void onSuccess(Object result);
	public void onFailure(String message, int errorCode);
}
