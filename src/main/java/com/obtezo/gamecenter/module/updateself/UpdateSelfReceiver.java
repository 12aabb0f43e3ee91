/*
 * Reacts to connectivity changes for the self-update flow, but only while the main or basic
 * activity is up and the app is in full mode. Once the device has been up long enough and a
 * network is connected, it may signal one-key install. When a pending update exists and the
 * manager agrees, it also signals mobile update. Each signal is a LiveEventBus post delayed by one
 * second on the main handler.
 */
package com.obtezo.gamecenter.module.updateself;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.obtezo.gamecenter.utils.ActivityStackManager;
import com.obtezo.gamecenter.utils.PreferenceHelper;
import com.obtezo.gamecenter.utils.SelectModeManager;

import config.AppConfig;
import network.NetworkUtils;
import app.reflect.LiveEventBus;
import handler.MainHandlerHolder;

public class UpdateSelfReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ActivityStackManager.getInstance().hasMainOrBasicActivity()) {
            return;
        }
        if (!SelectModeManager.INSTANCE.isFullMode()) {
            return;
        }
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        SelfUpdateUtil.logUpdate("UpdateReceiver", "onReceive", "receive action:" + action);
        // Any other action is ignored.
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // 开机10分钟内不处理
            if (elapsedRealtime < 600000) {
                return;
            }
            if (SelfUpdateUtil.isNetworkConnected(context)) {
                // An empty value for this local setting is what allows the one-key install signal.
                String state = PreferenceHelper.getLocalSettingPrefs().getString("sp_one_key_install_Destroy");
                if (TextUtils.isEmpty(state)) {
                    MainHandlerHolder.getHandler().postDelayed(UpdateSelfReceiver::enableOneKeyInstall, 1000);
                }
                SelfUpdateInfo info = SelfUpdatePrefs.getPendingUpdateInfo();
                if (info != null) {
                    SelfUpdateManager selfUpdateManager = SelfUpdateManager.getInstance(context);
                    // Both the delayed mobile-update signal and the recorded network name depend
                    // on this check.
                    if (selfUpdateManager.shouldCheckUpdate("wifi.change")) {
                        MainHandlerHolder.getHandler().postDelayed(UpdateSelfReceiver::enableMobileUpdate, 1000);
                        AppConfig.updateSource = NetworkUtils.getNetworkName(context);
                    }
                }
            }
        }

    }

    public static void enableOneKeyInstall() {
        // Posts 1 on "SP_ONE_KEY_INSTALL" for observers registered on that key.
        LiveEventBus.INSTANCE.post("SP_ONE_KEY_INSTALL", 1);
    }

    public static void enableMobileUpdate() {
        // Posts 1 on "self_update_mobile_state" for observers registered on that key.
        LiveEventBus.INSTANCE.post("self_update_mobile_state", 1);
    }

}
