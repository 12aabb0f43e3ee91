/*
 * Loads ads for one request and reports the outcome through a required AdListCallback.
 */
package com.fenvezo.polyunion;

import android.content.Context;

import androidx.annotation.NonNull;

public interface AdLoader {
    void load(Context context, AdRequest adRequest, @NonNull AdListCallback adListCallback);
}
