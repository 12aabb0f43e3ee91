package com.cmcm.shortcut.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import shortcut.pin.ShortcutPinner;

/**
 * Told by the launcher that a pinned shortcut was created ("com.shortcut.core.normal_create");
 * passes the result on to the shortcut pinner's listeners.
 */
public class NormalCreateBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ShortcutPinner.getInstance().notifyPinResult(true);
    }
}
