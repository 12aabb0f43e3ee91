/*
 * Reacts to connectivity changes. On an available Wi-Fi network it tries to start sync and mark
 * Wi-Fi as connected; on any other network, or none, it stops sync and clears the flag. A sync
 * request that passes the scheduler's check also sends code 116 to the download runtime. That send
 * happens at most once per two hours of elapsed realtime, tracked in a static field shared across
 * receiver instances.
 */
package com.evnotix.gamecenter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.SystemClock;

import com.evnotix.gamecenter.ZYApp;
import com.evnotix.gamecenter.download.service.RuntimeService;

import lib.kit.app.common.receiver.sync.SyncScheduler;
import lib.market.app.download.env.DownloadEnv;
import lib.market.app.download.manager.RuntimeUtil;

public class MarketReceiver extends BroadcastReceiver {
	
	/**
	 * Stays 0 until the first send, so within two hours of boot (elapsedRealtime under 7,200,000
	 * ms) the code 116 step is skipped.
	 */
	public static long lastSyncTime;

    @Override
    public void onReceive(final Context context, Intent intent) {
		String action = intent.getAction();

		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			final ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			final long elapsedRealtime = SystemClock.elapsedRealtime();
			try {
				if (info != null && info.isAvailable()) {
					if(info.getType() == ConnectivityManager.TYPE_WIFI){
						// if a sync was triggered within the last 20 seconds, trigger it again after 10 seconds
						if (System.currentTimeMillis() - DownloadEnv.lastSyncTriggerTime < 1000 * 20) {
							// The Handler binds to the calling thread's looper, here the main
							// thread, so the repeat runs there 10 s later. It reuses the earlier
							// elapsedRealtime, so the two-hour gate compares the same time.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									triggerNetworkSync(context,elapsedRealtime);
								}
							},1000 * 10);
						}
						triggerNetworkSync(context,elapsedRealtime);
					}else{
                        SyncScheduler.stop(context);
						RuntimeUtil.setWifiConnected(false);
					}
				}else{
                    RuntimeUtil.setWifiConnected(false);
                    SyncScheduler.stop(context);
				}
			} catch (Exception e) {
                // Any exception marks Wi-Fi disconnected without touching the scheduler.
                RuntimeUtil.setWifiConnected(false);
			}
		}
    }

	public final void triggerNetworkSync(Context context, long elapsedRealtime) {
		if (!SyncScheduler.canSync(context)) {
			return;
		}

		// Recorded before the two-hour gate, so every permitted call counts as a recent trigger
		// for the 20-second check.
		DownloadEnv.lastSyncTriggerTime = System.currentTimeMillis();

        SyncScheduler.start(context);
        RuntimeUtil.setWifiConnected(true);

		// The gap is 1000 × 60 × 60 × 2 = 7,200,000 ms.
		if (elapsedRealtime - lastSyncTime < 1000 * 60 * 60 * 2) {
			return;
		} else {
			lastSyncTime = elapsedRealtime;
		}

		final Context appContext = ZYApp.appContext;
		RuntimeService service = RuntimeService.getInstance();
		if (service != null) {
			service.getRuntimeHandler().sendEmptyMessage(116);
		} else {
			Intent startIntent = new Intent(appContext, RuntimeService.class);
			// The code rides in the intent, and onStartCommand forwards it to the runtime handler.
			startIntent.putExtra("extraEventKey",116);
			appContext.startService(startIntent);
		}
	}
}
