/*
 * Receives a loaded goods list, which may be null, or an error code and message.
 */
package com.fenvezo.polyunion;

import androidx.annotation.Nullable;

import java.util.List;

public interface AdListCallback {
    void onSuccess(@Nullable List<GoodsItem> items) ;
    void onError(int code, String message);
}
