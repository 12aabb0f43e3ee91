/*
 * Callback that receives any Throwable through onError and returns nothing.
 */
package com.obtezo.gamecenter.network.listener;

public interface OtherExceptionListener {
    void onError(Throwable throwable);
}
