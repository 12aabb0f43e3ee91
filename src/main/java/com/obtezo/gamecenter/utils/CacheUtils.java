/*
 * Stores and reloads serialized BaseInfo objects as files in a "cache" folder under the app's
 * files directory. Each file is named by the caller's key with the app version code appended, so
 * an upgrade that changes the version code stops older entries from being found. The version code
 * is read once in the static initializer and used by both paths. Saving queues a SaveInfoTask on
 * DownloadManager, while loading deserializes the file right away. Both do nothing when the key is
 * empty or the SD card is not reported as mounted.
 */
package com.obtezo.gamecenter.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.obtezo.gamecenter.app.MarketApplication;
import com.obtezo.gamecenter.network.response.BaseInfo;

import app.download4.DownloadHelper;
import app.download9.DownloadManager;
import app.download9.SaveInfoTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public class CacheUtils {
    /**
     * Filled once when the class loads; it stays the empty string if the package lookup fails, and
     * file names then carry no version suffix.
     */
    public static String appVersionCode; // app version code

    static {
        try {
            appVersionCode = getVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            appVersionCode = "";
        }
    }

    public static BaseInfo loadCache(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String filePath;
        File cacheFile;
        FileInputStream inStream = null;
        ObjectInputStream objStream = null;
        BaseInfo cacheData = null;
        // get cache data
        if (DownloadHelper.isSdcardMounted()) {
            filePath = AppUtils.StoragePaths.getAppFilesDirPath();
            filePath += "/cache/";
            // Example: key "home" with version code 12 reads "<files dir>/cache/home12".
            cacheFile = new File(filePath + key + appVersionCode);
            if (cacheFile.exists()) {
                try {
                    inStream = new FileInputStream(cacheFile);
                    objStream = new ObjectInputStream(inStream);
                    // Any read or cast failure is swallowed and leaves cacheData null, so callers
                    // cannot tell a corrupt file from a miss.
                    cacheData = (BaseInfo) objStream.readObject();

                } catch (Exception e) {
                } finally {
                    try {
                        if (inStream != null) {
                            inStream.close();
                        }
                        if (objStream != null) {
                            objStream.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        }

        return cacheData;
    }

    // get app version code
    public static String getVersionCode() throws PackageManager.NameNotFoundException {
        Context context = MarketApplication.getRootContext();
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
        return pi.versionCode + "";
    }

    // save cache data
    public static void saveCache(BaseInfo cacheData, String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (cacheData == null) {
            return;
        }
        // save cache data
        if (DownloadHelper.isSdcardMounted()) {

            String filePath = AppUtils.StoragePaths.getAppFilesDirPath();
            filePath += "/cache/";
            // Passes the same folder, key and version code that loadCache combines into its path.
            SaveInfoTask saveTask = new SaveInfoTask(key, filePath, cacheData, appVersionCode);
            DownloadManager.getInstance().addTask(saveTask, true);
        }
    }
}
