/*
 * Sends every message to android.util.Log under one fixed tag, at debug, info, warning or error
 * level; init does nothing.
 */
package com.fenvezo.polyunion.util;

import android.content.Context;

/** The aggregator's log, under one tag. */
public class Log {
    private static final String TAG = "FenveZoSDK";

    public static void init(Context context) {
    }

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null".
        android.util.Log.d(TAG, String.valueOf(msg));
    }

    public static void d(Throwable t) {
        // The Throwable overloads log an empty message together with the stack trace.
        android.util.Log.d(TAG, "", t);
    }

    public static void i(String msg) {
        android.util.Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        android.util.Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable t) {
        android.util.Log.e(TAG, "", t);
    }

    public static void e(String msg, Throwable t) {
        android.util.Log.e(TAG, String.valueOf(msg), t);
    }
}
