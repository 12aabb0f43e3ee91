/*
 * Single-method callback, onLoading, taking no arguments and returning nothing.
 */
package com.obtezo.gamecenter.network.listener;

public interface LoadingListener {
    void onLoading();
}
