/*
 * Stand-in for the cloud-play player SDK's logger (com.nortetec.play, not served to this build):
 * writes to the Android log.
 */
package com.nortetec.play;

import android.util.Log;

public class SWLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
