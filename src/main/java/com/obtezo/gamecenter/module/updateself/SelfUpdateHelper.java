/*
 * Starts the self-update flow from stored state and queues new update downloads.
 * autoUpdateIfNeeded reads the pending update saved by SelfUpdatePrefs and checks that its apk is
 * on disk. In full mode it then hands off to the shared SelfUpdateManager. addUpdateTask passes a
 * new update to the download service.
 */
package com.obtezo.gamecenter.module.updateself;

import android.content.Context;

import com.obtezo.gamecenter.config.SelectModeConfig;
import com.obtezo.gamecenter.utils.PreferenceHelper;
import com.obtezo.gamecenter.utils.SelectModeManager;

import config.AppConfig;
import app.download3.DownloadServiceLauncher;

import java.io.File;

public class SelfUpdateHelper {

    public static SelfUpdateManager selfUpdateManager = new SelfUpdateManager();

    public static void autoUpdateIfNeeded() {
        SelfUpdateInfo updateInfo = SelfUpdatePrefs.getPendingUpdateInfo();
        if (updateInfo == null) {
            return;
        }
        File downloadFilePath = updateInfo.getDownloadedApkFile();
        // A missing apk clears the "is_update_market" local setting and stops here, so no
        // uninstall check runs.
        if (!downloadFilePath.exists()) {
            PreferenceHelper.getLocalSettingPrefs().putBoolean3("is_update_market", false);
            return;
        }
        if (SelectModeManager.INSTANCE.getCurrentMode() == SelectModeConfig.FULL_MODE) {
            selfUpdateManager.startUninstallCheck();
        }
    }

    public static void addUpdateTask(Context context, String downloadUrl, String fileMd5, long versionCode,
                                     long apkSize, int updatePolicy, String title, String content) {
        // The name matches the files SelfUpdateInfo builds: md5 "abc" and version 120 give
        // "Update_abc_120".
        String fileName = SelfUpdateInfo.FILE_NAME_PRE + fileMd5 + '_' + versionCode;
        String appName = context.getPackageName();
        DownloadServiceLauncher.addTaskWithExtras(context, downloadUrl, appName, fileName, fileMd5,
                "-1", versionCode,
                AppConfig.marketChannel.hashCode(), apkSize, updatePolicy, title, content);
    }

}
