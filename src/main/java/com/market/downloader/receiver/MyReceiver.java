/*
 * Copies three extras from a received broadcast into local settings: the signature flag and the
 * download host replacement are committed to the "local_setting" preferences, and the download URL
 * replacement is stored in the static HostConfig field. A missing boolean extra is stored as
 * false.
 */
package com.market.downloader.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import lib.downloader.core.util.HostConfig;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean signature = intent.getBooleanExtra("signature", false);
        String hostReplace = intent.getStringExtra("download_host_replace");
        String hostUrlReplace = intent.getStringExtra("app_downloadurl_replace");
        SharedPreferences sp2 = context.getSharedPreferences("local_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp2.edit();
        edit.putBoolean("is_apk_signature", signature);
        edit.commit();
        SharedPreferences sp = context.getSharedPreferences("local_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("download_host_replace", hostReplace);
        editor.commit();
        // Held only in memory, so unlike the two preference values this one is lost when the
        // process ends.
        HostConfig.appDownloadUrlReplace = hostUrlReplace;
    }
}
