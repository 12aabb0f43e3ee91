/*
 * Generic callback receiving a result of type T, which may be null.
 */
package com.obtezo.gamecenter.network.listener;

import androidx.annotation.Nullable;

public interface SuccessListener<T> {
    void onSuccess(@Nullable T t);
}
