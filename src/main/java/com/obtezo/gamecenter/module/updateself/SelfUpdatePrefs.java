/*
 * Stores and rebuilds the pending self-update in the default preferences. saveUpdateInfo writes
 * the update metadata in one commit, and saveDownloadState writes its state separately.
 * getPendingUpdateInfo reads both back into a SelfUpdateInfo. It returns null when the stored
 * update is incomplete or not newer than the installed app.
 */
package com.obtezo.gamecenter.module.updateself;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.obtezo.gamecenter.app.MarketApplication;
import com.obtezo.gamecenter.utils.PreferenceHelper;

public class SelfUpdatePrefs {

    //获取上次弹出安装提示的时间 未记录则为-1
    public static long getLastPopInstallTime(Context context) {
        return PreferenceHelper.getDefaultPrefs().getLong("lastPopInstallTime", -1);
    }

    //读取要更新的信息
    public static SelfUpdateInfo getPendingUpdateInfo() {
        Context context = MarketApplication.getRootContext();
        long versionCode;
        try {
            //这里防止可能存储为int
            versionCode = PreferenceHelper.getDefaultPrefs().getLong("versionCode", 0);
        } catch (Exception e) {
            // getLong throws when the key holds an int, so the value is read again as an int.
            versionCode = PreferenceHelper.getDefaultPrefs().getInt("versionCode", 0);
        }
        PackageInfo packageInfo = SelfUpdateUtil.getPackageInfo2(context, context.getPackageName());

        if (packageInfo == null) {
            return null;
        }

        // Only a strictly newer version counts: stored 120 against installed 118 continues, while
        // 118 against 118 returns null.
        if (versionCode <= packageInfo.versionCode) {
            return null;
        }
        String versionName = PreferenceHelper.getDefaultPrefs().getString("versionName", null);
        String downUrl = PreferenceHelper.getDefaultPrefs().getString("url", null);
        if (TextUtils.isEmpty(downUrl)) {
            return null;
        }
        String md5 = PreferenceHelper.getDefaultPrefs().getString("md5", null);
        if (TextUtils.isEmpty(md5)) {
            return null;
        }

        long size = PreferenceHelper.getDefaultPrefs().getLong("size", 0);
        if (size <= 0) {
            return null;
        }

        String title = PreferenceHelper.getDefaultPrefs().getString("title", null);
        String content = PreferenceHelper.getDefaultPrefs().getString("content", null);
        int policy = PreferenceHelper.getDefaultPrefs().getInt("policy", SelfUpdateInfo.SELF_UPDATE_TYPE_2);

        // Any stored policy other than the two known types falls back to SELF_UPDATE_TYPE_2.
        if (policy != SelfUpdateInfo.SELF_UPDATE_TYPE_1 && policy != SelfUpdateInfo.SELF_UPDATE_TYPE_2) {
            policy = SelfUpdateInfo.SELF_UPDATE_TYPE_2;
        }

        // The state comes from saveDownloadState; if it was never saved, the update starts as
        // STATE_READY.
        int state = PreferenceHelper.getDefaultPrefs().getInt("state", SelfUpdateInfo.STATE_READY);

        return new SelfUpdateInfo(title, content, policy, downUrl, versionName, versionCode, size, md5, state);
    }

    public static void saveDownloadState(int state) {
        PreferenceHelper.getDefaultPrefs().putInt("state", state, true);
    }

    public static void saveUpdateInfo(Context context, String title, String content, long versionCode,
                                      String versionName, int policy, String downUrl, String md5, long size) {
        SharedPreferences.Editor editor = PreferenceHelper.getDefaultPrefs().prefs.edit();

        // Null or empty strings are saved as "", which makes getPendingUpdateInfo reject an update
        // that has no url or md5.
        editor.putString("title", TextUtils.isEmpty(title) ? "" : title);
        editor.putString("content", TextUtils.isEmpty(content) ? "" : content);
        editor.putLong("versionCode", versionCode);
        editor.putString("versionName", TextUtils.isEmpty(versionName) ? "" : versionName);
        editor.putInt("policy", policy);
        editor.putString("url", TextUtils.isEmpty(downUrl) ? "" : downUrl);
        editor.putString("md5", TextUtils.isEmpty(md5) ? "" : md5);
        editor.putLong("size", size);

        // commit writes synchronously, so a following getPendingUpdateInfo sees every field; the
        // download state is not touched here.
        editor.commit();
    }

    public static void saveLastPopInstallTime(Context context, long time) {
        // Read back by getLastPopInstallTime and isPopIntervalElapsed.
        PreferenceHelper.getDefaultPrefs().putLong("lastPopInstallTime", time, true);
    }
}
