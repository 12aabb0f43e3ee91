/*
 * Turns connectivity-change broadcasts into a self-update check, but only when all gates pass. A
 * main or basic activity must be on the stack and full mode must be on. The device must have been
 * up more than five minutes, a network must be available, and two hours must have passed since the
 * last check. The static timestamp is shared by all receiver instances and lasts only as long as
 * the process.
 */
package com.obtezo.gamecenter.common.download.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.obtezo.gamecenter.utils.ActivityStackManager;
import com.obtezo.gamecenter.utils.SelectModeManager;

import app.download3.DownloadServiceLauncher;
import support.LogUtils;
import network.NetworkUtils;

import download.UpdateCheckUtil;

/**
 * 监听网络变化广播，在满足条件时触发更新检查。
 */
public class SecurityReceiver extends BroadcastReceiver {
    /**
     * This is in elapsedRealtime milliseconds and starts at 0. At one hour of uptime, 3,600,000
     * minus 0 is less than 7,200,000, so no check runs until two hours after boot.
     */
    public static long lastNetworkCheckTime;

    /**
     * 系统广播入口，处理网络变更。
     * 识别网络变化后的时间节点，轻量地触发更新检查逻辑。
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if(!ActivityStackManager.getInstance().hasMainOrBasicActivity()) {
            return;
        }
        SelectModeManager teenModeManager = SelectModeManager.INSTANCE;
        if(!teenModeManager.isFullMode()) {
            return;
        }

        if(intent == null) {
			return;
		}
        String action = intent.getAction();
        if(TextUtils.isEmpty(action)) {
            return;
        }

        LogUtils.logInfo("SecurityReceiver", "onReceive", "DownloadReceiver action:" + action);

        if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // return immediately if system boot is less than 5 minutes
            if(SystemClock.elapsedRealtime() <= 300000) {
                return;
            }
            if(!NetworkUtils.isNetworkAvailable(context)) {
				return;
			}
            // only execute per 2 hours
            long current = SystemClock.elapsedRealtime();
            // The timestamp is stored before shouldCheckUpdate is asked, so a "no" answer still
            // uses up the two-hour window.
            if(current - lastNetworkCheckTime < 7200000) {
				return;
			}
            lastNetworkCheckTime = current;
            if(UpdateCheckUtil.shouldCheckUpdate(context)) {
                DownloadServiceLauncher.checkUpdateSelf(context);
            }
        }
    }
}
