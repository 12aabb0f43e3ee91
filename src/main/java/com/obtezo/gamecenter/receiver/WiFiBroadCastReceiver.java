/*
 * Mirrors the wifi radio state into the wifiEnabled preference, but only while a main or basic
 * activity is alive and full mode is on. Only the settled states DISABLED and ENABLED write the
 * flag; transitional and unknown states leave the stored value as it was.
 */
package com.obtezo.gamecenter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.obtezo.gamecenter.utils.ActivityStackManager;
import com.obtezo.gamecenter.utils.SelectModeManager;
import com.obtezo.gamecenter.utils.PreferenceHelper;

public class WiFiBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ActivityStackManager.getInstance().hasMainOrBasicActivity()) {
            return;
        }

        if (!SelectModeManager.INSTANCE.isFullMode()) {
            return;
        }

        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // A missing extra reads as 0, which is WIFI_STATE_DISABLING, so it falls through
                // the switch without writing.
                int wifiStatus = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                switch (wifiStatus) {
                    case WifiManager.WIFI_STATE_DISABLED:
                        PreferenceHelper.getInstance().putBoolean("wifiEnabled", false);
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        PreferenceHelper.getInstance().putBoolean("wifiEnabled", true);
                        break;
                }
            }
        }
    }
}
