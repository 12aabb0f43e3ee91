/*
 * Parses a download event's JSON into public fields, reading pairs of keys that name the same
 * value. For pkgName/packageName, appName/title, icon/iconUrl, verCode/versionCode,
 * status/downloadState and totalSize/fileSize, the second field falls back to the first. Null or
 * malformed JSON leaves every field at its default of 0, false or null. getApkFile and
 * isPatchUpdate derive a path and a kind of update from the parsed fields.
 */
package common.app.core.download.model;

import android.os.Environment;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.File;

/**
 * One download's state as the other version's download service reports it: a JSON object in each
 * progress message, read field by field (missing fields keep their defaults). status: 0 waiting,
 * 1 downloading, 2 paused, 4 downloaded.
 */
public class DownloadEventInfo {
    public int id;
    public String packageName;
    public String pkgName;
    public String appName;
    public String title;
    public String icon;
    public String iconUrl;
    public String versionName;
    public int versionCode;
    public int verCode;
    public String channel;
    public String downloadUrl;
    public String fileMd5;
    public String file;
    public int status;
    public int downloadState;
    public int installStatus;
    public int position;
    public int resType;
    public int adType;
    public long downloadedSize;
    public long totalSize;
    public long fileSize;
    public long speed;
    public long completeTime;
    public long rangeTotalSize;
    public boolean isRangeSupported;
    public int taskStatus;
    public long patchSize;
    public String appLabel;

    public DownloadEventInfo() {
    }

    public DownloadEventInfo(String json) {
        JSONObject o;
        try {
            // A null string is parsed as an empty object, and malformed text lands in the catch,
            // so parsing problems do not reach the caller.
            o = new JSONObject(json == null ? "{}" : json);
        } catch (Exception e) {
            o = new JSONObject();
        }
        id = o.optInt("id");
        // pkgName prefers its own key, then packageName, then null; packageName then prefers its
        // own key, then the pkgName just read. With only {"packageName":"a.b"}, both become a.b.
        pkgName = o.optString("pkgName", o.optString("packageName", null));
        packageName = o.optString("packageName", pkgName);
        appName = o.optString("appName", null);
        title = o.optString("title", appName);
        icon = o.optString("icon", null);
        iconUrl = o.optString("iconUrl", icon);
        versionName = o.optString("versionName", null);
        // optInt yields 0 for a missing key, so with neither version key present both codes are 0.
        verCode = o.optInt("verCode", o.optInt("versionCode"));
        versionCode = o.optInt("versionCode", verCode);
        channel = o.optString("channel", null);
        downloadUrl = o.optString("downloadUrl", null);
        fileMd5 = o.optString("fileMd5", null);
        file = o.optString("file", null);
        status = o.optInt("status");
        downloadState = o.optInt("downloadState", status);
        installStatus = o.optInt("installStatus");
        position = o.optInt("position");
        resType = o.optInt("resType");
        adType = o.optInt("adType");
        downloadedSize = o.optLong("downloadedSize");
        totalSize = o.optLong("totalSize");
        // fileSize falls back to totalSize, so {"totalSize":500} gives a fileSize of 500.
        fileSize = o.optLong("fileSize", totalSize);
        speed = o.optLong("speed");
        completeTime = o.optLong("completeTime");
        rangeTotalSize = o.optLong("rangeTotalSize");
        isRangeSupported = o.optBoolean("isRangeSupported");
        taskStatus = o.optInt("taskStatus");
        patchSize = o.optLong("patchSize");
        appLabel = o.optString("appLabel", null);
    }

    /** An incremental update, whose download is measured against patchSize. */
    public boolean isPatchUpdate() {
        return patchSize > 0;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /** The APK: the reported file, else pkgName_verCode.apk in the public download folder. */
    public File getApkFile() {
        if (!TextUtils.isEmpty(file)) {
            return new File(file);
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // With no reported file, the name is built from pkgName and verCode: com.x with code 12
        // becomes com.x_12.apk, and a null pkgName gives null_12.apk.
        return new File(dir, pkgName + "_" + verCode + ".apk");
    }
}
