/*
 * Callback that receives an ApiException, with its code, message and payload.
 */
package com.obtezo.gamecenter.network.listener;

public interface ApiExceptionListener {
    void onError(ApiException apiException);
}
