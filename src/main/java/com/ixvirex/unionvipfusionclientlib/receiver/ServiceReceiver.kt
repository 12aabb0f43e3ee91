package com.ixvirex.unionvipfusionclientlib.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Every broadcast delivered here is ignored, since onReceive has no effect.
 */
open class ServiceReceiver : BroadcastReceiver () {
    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts are received but not acted on.
    }
}
