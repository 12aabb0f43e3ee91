/*
 * Reacts to connectivity broadcasts by pausing, resuming or prompting about downloads. onReceive
 * drops broadcasts unless a main or basic activity is alive and full mode is on. It then routes an
 * available network to handleConnectivityChange and a lost one to stopping tasks.
 * handleConnectivityChange stamps the change time, runs handleNetworkSwitch and, on wifi, sends a
 * download check at most once per two hours via lastNetworkCheckTime. handleNetworkSwitch compares
 * the remembered AppConfig.lastWifiEnabled with the current link to detect a wifi-to-mobile
 * switch, and posts tips through LiveEventBus on the main handler.
 */
package com.obtezo.gamecenter.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.TextUtils;

import com.obtezo.gamecenter.app.MarketApplication;
import com.obtezo.gamecenter.module.mine.download.DownloadQueueManager;
import com.obtezo.gamecenter.module.mine.setting.config.FlowInstallConfig;
import com.obtezo.gamecenter.utils.ActivityStackManager;
import com.obtezo.gamecenter.utils.AppUtils;
import com.obtezo.gamecenter.utils.SelectModeManager;

import app.download3.DownloadServiceLauncher;

import handler.MainHandlerHolder;

import config.AppConfig;

import network.MarketUtils;

import app.settings.AppSettings;

import app.reflect.LiveEventBus;

public class MarketReceiver extends BroadcastReceiver {
    /**
     * elapsedRealtime value of the last notifyCheck, static so the two-hour throttle spans
     * separate broadcasts and receiver instances. It starts at 0 and elapsedRealtime counts from
     * boot, so while uptime is under two hours a wifi change sends no check.
     */
    public static long lastNetworkCheckTime;

    /**
     * Posts the installing-task count on the mobile_download_tip key; setMobileDownloadTipOff
     * posts the same key with the same payload, so listeners cannot tell the two apart by the
     * event alone.
     */
    public static void setMobileDownloadTipHint(int size) {
        LiveEventBus.INSTANCE.post("mobile_download_tip", size);
    }

    public static void clearDetailVideoPauseTip() {
        LiveEventBus.INSTANCE.post("detail_video_pause_tip", 0);
    }

    public static void clearReserveDownloadTip() {
        LiveEventBus.INSTANCE.post("reserve_download_tip", 0);
    }

    public static void setMobileDownloadTipOff(int size) {
        LiveEventBus.INSTANCE.post("mobile_download_tip", size);
    }

    /**
     * Resumes every queued task whatever the network type; reached when the flow-install setting
     * is FLOW_INSTALL_ON.
     */
    public static void handleFlowInstallOn(Context context) {
        DownloadServiceLauncher.resumeAllTasks(context);
    }

    /**
     * The branch choice compares the previous wifi state with the current mobile link, so
     * AppConfig.lastWifiEnabled must only be updated at the end. Example: lastWifiEnabled true and
     * mobile now connected takes the first branch; with three tasks installing and the setting
     * FLOW_INSTALL_HINT, the hint event carries 3 after two seconds.
     */
    public final void handleNetworkSwitch(Context context) {
        // Switched from wifi to a mobile network
        if (AppConfig.lastWifiEnabled && MarketUtils.isMobileConnected()) {
            MainHandlerHolder.getHandler().postDelayed(MarketReceiver::clearDetailVideoPauseTip, 200L);
            // A new DownloadQueueManager is created and reset on every switch; the count read
            // afterwards is captured in installingCount for the delayed lambdas.
            DownloadQueueManager queue = new DownloadQueueManager();
            queue.reset();
            new StringBuilder().append("MarketReceiver : wifi switch to mobile network download mFlowInstallConfig = ")
                    .append(AppSettings.flowInstallConfig).append(" downloading.size = ").append(queue.countInstalling());
            int installingCount = queue.countInstalling();
            // With zero installing tasks no tip is posted and nothing is resumed; a config value
            // other than the three handled ones is also ignored.
            if (installingCount > 0) {
                if (AppSettings.flowInstallConfig == FlowInstallConfig.FLOW_INSTALL_HINT) {
                    MainHandlerHolder.getHandler().postDelayed(() -> setMobileDownloadTipHint(installingCount), 2000);
                } else if (AppSettings.flowInstallConfig == FlowInstallConfig.FLOW_INSTALL_OFF) {
                    MainHandlerHolder.getHandler().postDelayed(() -> setMobileDownloadTipOff(installingCount), 2000);
                } else if (AppSettings.flowInstallConfig == FlowInstallConfig.FLOW_INSTALL_ON) {
                    MainHandlerHolder.getHandler().postDelayed(() -> handleFlowInstallOn(context), 2000);
                }
            }
        } else if (MarketUtils.isWifiEnabled(context)) {
            DownloadServiceLauncher.resumeAllTasks(context);
            MainHandlerHolder.getHandler().postDelayed(MarketReceiver::clearReserveDownloadTip, 2000);
        } else {
            DownloadServiceLauncher.resumeAllTasks(context);
        }
        // Recorded last so the next call can detect a transition from this one.
        AppConfig.lastWifiEnabled = MarketUtils.isWifiEnabled(context);
    }

    /**
     * Throttle example: last check at 1,000,000 ms and a wifi change at 5,000,000 ms give a gap of
     * 4,000,000, below 7,200,000 (two hours), so no check is sent and the baseline stays. A change
     * at 9,000,000 passes and becomes the new baseline.
     */
    public final void handleConnectivityChange(Context context, long elapsedRealtime) {
        AppConfig.lastNetworkChangeTime = System.currentTimeMillis();
        handleNetworkSwitch(context);
        if (MarketUtils.isWifiEnabled(context)) {
            AppUtils.setWifiConnected(true);
            if (elapsedRealtime - lastNetworkCheckTime < 2 * 60 * 60 * 1000) {
                return;
            }
            lastNetworkCheckTime = elapsedRealtime;
            DownloadServiceLauncher.notifyCheck(MarketApplication.getRootContext());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a main or basic activity alive and full mode on, broadcasts change no download
        // state at all.
        if (!ActivityStackManager.getInstance().hasMainOrBasicActivity()) return;
        if (!SelectModeManager.INSTANCE.isFullMode()) return;
        if (intent == null || TextUtils.isEmpty(intent.getAction())) return;

        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            @SuppressLint("MissingPermission")
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

            // Read once, so the throttle measures from the moment of this broadcast.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            try {
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                    handleConnectivityChange(context, elapsedRealtime);
                    // handleConnectivityChange may just have marked wifi connected; a network that
                    // is neither wifi nor bluetooth sets it back to false afterwards, so the order
                    // of these two steps matters.
                    if (activeNetworkInfo.getType() != ConnectivityManager.TYPE_WIFI
                            && activeNetworkInfo.getType() != ConnectivityManager.TYPE_BLUETOOTH) {
                        AppUtils.setWifiConnected(false);
                    }
                } else {
                    // No active or usable network: downloads are stopped.
                    AppUtils.setWifiConnected(false);
                    DownloadServiceLauncher.stopTasks(context);
                }
            } catch (Exception e) {
                // Any failure while handling is treated as being off wifi; tasks are not stopped
                // on this path.
                AppUtils.setWifiConnected(false);
            }
        }
    }
}
