package cn.dalvotor.commonsdk.api;

import com.evvanor.game.sdk.callback.ApiCallback;

/**
 * <p>onSuccess(String) / onFailure(String, int): the same contract as ApiCallback</p>
 */
public interface DALVOTORCallback extends ApiCallback {
}
