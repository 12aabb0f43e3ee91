/*
 * Download task model built on download.DownloadBaseInfo. A task comes either from a stored
 * DownloadRecord or from the fields of a new request. On top of the base fields it keeps a
 * downloadState code: 0 waiting, 1 downloading, 2 paused, 4 downloaded. The mark overrides update
 * that code after the base class runs, mostly leaving states 3 and 5 alone, and notifyChanged
 * forwards it through DownloadMessenger. Self-update tasks, recognised by an Update_ name prefix,
 * keep their APK in an UpdateSelf subdirectory. Many getters are aliases over the same base field.
 */
package app.download3;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.download2.DownloadRecord;
import app.download7.DownloadManager;
import app.download8.DownloadTaskIdStore;
import com.obtezo.gamecenter.app.MarketApplication;
import com.obtezo.gamecenter.utils.AppUtils;

import java.io.File;
import java.io.IOException;

public class DownloadTask extends download.DownloadBaseInfo {

    public int downloadState = 0;
    public boolean onlyWifi = false;
    public long versionCode = 0l;
    public int appId = 0;
    public boolean selfApk = false;
    public boolean renaming = false;
    public boolean paused = false;
    public String word;

    public int ageLimit = 18;
    public String md5, appName;
    public String selfUpdateType = "";
    public String selfUpdateWay = "";
    /** Install progress for the lists: 5 downloaded, 6 installing, 7 installed, 8 install failed; 0 before. */
    public int installStatus = 0;
    public DownloadTask(DownloadRecord data) {
        super(data);
        // If reading the record fails partway, the remaining fields keep their defaults instead of
        // construction failing. The inner tries keep ageLimit at 18 and retries at 0 when only
        // those reads fail.
        try {
            // Record columns are reused for other fields. Title holds md5, progress the download
            // state, paused the wifi-only flag, totalBytes the version code, errorCode the app id
            // and iconPath the download directory. retryCount holds resultCode, versionCode the
            // age limit and priority the order flag.
            this.appName = data.getAppName();
            this.md5 = data.getTitle();
            this.downloadState = data.getProgress();
            this.onlyWifi = data.getPaused();
            this.versionCode = data.getTotalBytes();
            this.appId = data.getErrorCode();
            this.extra = data.getIconPath();
            // statusCode is recomputed on every load from an installed check on the record's url
            // column: 1 means installed, 2 means not installed.
            this.statusCode = AppUtils.isPackageInstalled(data.getUrl()) ? 1 : 2;
            this.checksum = data.getExtra();
            this.offset = data.getFileSize();
            this.resultCode = data.getRetryCount();
            try {
                this.ageLimit = data.getVersionCode();
            } catch (Throwable throwable) {
                this.ageLimit = 18;
            }
            this.message = data.getChannel();
            try {
                this.retries = data.getPriority();
            } catch (Throwable throwable) {
                this.retries = 0;
            }
            this.selfUpdateType = data.getExtraInfo();
            this.selfUpdateWay = data.getTag();
            // selfApk is derived last because it tests appName against md5, and both must already
            // be set.
            this.updateSelfFlag(md5, appName);
        } catch (Exception e) {
        }
    }

    public DownloadTask(String topicId, String name, String key, String url, boolean scheduled, boolean force, long versionCode,
                        int appId, long offset, String code, int resultCode, String block, int maxRetryCount, String tag, int retries,
                        String selfUpdateType, String selfUpdateWay) {
        // The base constructor receives resolveFileKey as its second argument. For topicId "com.x"
        // and versionCode 3 in a normal task this is "com.x_3"; a self-update task uses name as
        // is.
        super(topicId, resolveFileKey(key, name, topicId, versionCode), url, offset, block);
        this.versionCode = versionCode;
        this.appName = name;
        this.appId = appId;
        this.md5 = key;
        // Every new task starts waiting (0), an update of an installed package (force, as its
        // callers pass it) too, so that its pause, start and downloading marks show.
        downloadState = 0;
        this.onlyWifi = scheduled;
        this.resultCode = resultCode;
        this.checksum = code;
        // Uses 1 for force and 2 otherwise, the same codes the record constructor derives from the
        // installed check.
        this.statusCode = force ? 1 : 2;
        updateSelfFlag(key, name);
        this.ageLimit = maxRetryCount;
        // A null tag keeps whatever message the base constructor set.
        if (tag != null) {
            this.message = tag;
        }
        this.retries = retries;
        this.selfUpdateType = selfUpdateType;
        this.selfUpdateWay = selfUpdateWay;
    }

    public static String resolveFileKey(String key, String name, String topicId, long versionCode) {
        return isUpdateTask(key, name) ? name : (topicId + "_" + versionCode);
    }

    /**
     * Example: key "a1" with name "Update_a1.apk" gives true. A null key never counts as a self
     * update, but a null name with a non-null key throws NullPointerException.
     */
    public static boolean isUpdateTask(String key, String name) {
        if (key != null && name.startsWith("Update_" + key)) {
            return true;
        }
        return false;
    }

    @Override
    public void markRetrying() {
        super.markRetrying();
        if (downloadState != 3) {
            downloadState = 4;
        }
    }

    @Override
    public void markIdle() {
        // Unlike the other mark overrides, this resets to waiting (0) from any state, including 3
        // and 5.
        super.markIdle();
        downloadState = 0;
    }

    /** The package name, which the base keeps as name. */
    public String getPackageName() {
        return name;
    }

    public String getPkgName() {
        return name;
    }

    /** The package name again, under the name some screens read it by. */
    public String paused() {
        return name;
    }

    public long getVerCode() {
        return versionCode;
    }

    /**
     * getStatus below returns the same installStatus field.
     */
    public int getInstallStatus() {
        return installStatus;
    }

    public int getStatus() {
        return installStatus;
    }

    /** Lists sort by the time the task was made. */
    public long getSortKey() {
        return timestamp;
    }

    /** Total size of the download, kept as offset. */
    public long getFileSize() {
        return offset;
    }

    /**
     * getTotalSize and getApkTotalSize both read offset, like getFileSize.
     */
    public long getTotalSize() {
        return offset;
    }

    public long getApkTotalSize() {
        return offset;
    }

    /** The ad type, kept as resultCode. */
    public int getAdType() {
        return resultCode;
    }

    public File getFile() {
        return getApkFile();
    }

    /** The icon url, kept as hash. */
    public String getIconUrl() {
        return hash;
    }

    /** In teen mode only tasks for under-age apps may run. */
    public boolean isTeenModeAllowed() {
        return isUnderAge();
    }

    /**
     * Sends the current state to the bound download screen with the DownloadHandler codes: 2
     * waiting, 7 downloading, 3 paused, 9 downloaded. Other states send nothing.
     */
    public void notifyChanged() {
        // States 3 and 5, and any other unmapped code, fall to default and send nothing. With no
        // messenger set, DownloadMessenger drops the message.
        int what;
        switch (downloadState) {
            case 0: what = 2; break;
            case 1: what = 7; break;
            case 2: what = 3; break;
            case 4: what = 9; break;
            default: return;
        }
        DownloadMessenger.getInstance().sendMessage(this, what);
    }

    public int getAgeLimit() {
        return ageLimit;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public int getDownloadState() {
        return downloadState;
    }

    /**
     * Joins getName and the version code with no separator, the same form
     * DownloadRepository.buildKey produces: "com.a" with 7 gives "com.a7".
     */
    public String getFileKey() {
        return getName() + getVersionCode();
    }

    /**
     * Returns the same field as getDownloadState. DownloadRepository.listTasks reads it to find
     * finished tasks.
     */
    public int getState2() {
        return downloadState;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * With extra "/sdcard/dl" and tmpFile "v5" the path is /sdcard/dl/UpdateSelf/v5.apk.
     * getSelfApkTmpFile adds .tmp to the same path.
     */
    public File getSelfApkFile(String tmpFile) {
        return new File(extra + File.separator + "UpdateSelf" + File.separator + tmpFile + ".apk");
    }

    public File getSelfApkTmpFile(String tmpFile) {
        return new File(extra + File.separator + "UpdateSelf" + File.separator + tmpFile + ".apk.tmp");
    }

    public String getSelfUpdateType() {
        return selfUpdateType;
    }

    public String getSelfUpdateWay() {
        return selfUpdateWay;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public final void updateSelfFlag(String key, String name) {
        selfApk = isUpdateTask(key, name);
    }

    /**
     * retries doubles as the order state, which toString labels orderState; 1 means ordered.
     */
    public boolean isOrdered() {
        return retries == 1;
    }

    @Override
    public void markPaused() {
        super.markPaused();
        // States 3 and 5 survive a pause; every other state becomes 2.
        if (downloadState != 3 && downloadState != 5) {
            downloadState = 2;
        }
    }

    public boolean isOnlyWifi() {
        return onlyWifi;
    }

    @Override
    public void markStarted() {
        super.markStarted();
        // Like markPaused, a start sets state 2 unless the task is in 3 or 5. Only markDownloading
        // sets 1.
        if (downloadState != 3 && downloadState != 5) {
            downloadState = 2;
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isSelfApk() {
        return selfApk;
    }

    @Override
    public void markDownloading() {
        super.markDownloading();
        if (downloadState != 3 && downloadState != 5) {
            downloadState = 1;
        }
    }

    /**
     * An age limit below 18 counts as under age. The default of 18, also used when the record read
     * fails, does not. isTeenModeAllowed returns this same result.
     */
    public boolean isUnderAge() {
        return ageLimit < 18;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setOnlyWifi(boolean onlyWifi) {
        this.onlyWifi = onlyWifi;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public long getLength() {
        return super.getLength();
    }

    @Override
    public String getDirectory() {
        // Self-update tasks use the UpdateSelf subdirectory of extra, matching getSelfApkFile; all
        // other tasks use extra as is.
        if (selfApk) {
            return extra + "/UpdateSelf";
        } else {
            return extra;
        }
    }

    @Override
    public long computeLength() {
        // Uses the application root context, so no caller context is needed. Finished bytes come
        // from app.download7's DownloadManager, for the task id that DownloadTaskIdStore returns
        // for this name and the version code as a string.
        long length;
        final Context context = MarketApplication.getRootContext();
        length = DownloadManager.getInstance(context).getFinishedBytes(DownloadTaskIdStore.getOrCreateTaskId(context, getName(), getVersionCode() + ""));
        return length;
    }

    @Override
    public String toString() {
        // Labels differ from the Java field names: mTotalSize is offset, mCurrSize is length,
        // mDownloadArray is downloadState and orderState is retries.
        StringBuilder builder = new StringBuilder();
        builder.append("DownloadEventInfo{");
        builder.append("mDownloadUrl='");
        builder.append(url);
        builder.append('\'');
        builder.append(", mTotalSize=");
        builder.append(offset);
        builder.append(", mCurrSize=");
        builder.append(length);
        builder.append(", mTrackData='");
        builder.append(checksum);
        builder.append('\'');
        builder.append(", mImgUrl='");
        builder.append(hash);
        builder.append('\'');
        builder.append(", mAdCalBack=");
        builder.append(ignored);
        builder.append(", mAdType=");
        builder.append(resultCode);
        builder.append(", download_path='");
        builder.append(extra);
        builder.append('\'');
        builder.append(", p=");
        builder.append(spacePattern);
        builder.append(", isUpdateDownload=");
        builder.append(statusCode);
        builder.append(", scene='");
        builder.append(message);
        builder.append('\'');
        builder.append(", orderState='");
        builder.append(retries);
        builder.append('\'');
        builder.append(", checkedUrl='");
        builder.append(encodedUrl);
        builder.append('\'');
        builder.append(", mAppName='");
        builder.append(appName);
        builder.append('\'');
        builder.append(", mMd5='");
        builder.append(md5);
        builder.append('\'');
        builder.append(", mDownloadArray=");
        builder.append(downloadState);
        builder.append(", mOnlyDownInWifi=");
        builder.append(onlyWifi);
        builder.append(", mVersionCode=");
        builder.append(versionCode);
        builder.append(", mAppId=");
        builder.append(appId);
        builder.append(", isSelfApk=");
        builder.append(selfApk);
        builder.append(", isRenameing=");
        builder.append(renaming);
        builder.append(", isPaused=");
        builder.append(paused);
        builder.append(", word='");
        builder.append(word);
        builder.append('\'');
        builder.append(", ageLimit=");
        builder.append(ageLimit);
        builder.append(", selfUpdateType='");
        builder.append(selfUpdateType);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }

    public void prepareSelfUpdate(Context context) {
        // renaming stays true through the file move and the base markDownloaded call, and is
        // cleared only after both.
        renaming = true;
        // The temp file is moved only when no APK exists yet and the temp file does; otherwise the
        // method just updates the state.
        if (!getApkFile().exists()) {
            File source = getTempFile();
            if (source.exists()) {
                // The version is read from the archive only when versionCode is 0 or negative. If
                // parsing fails, getPackageArchiveInfo gives null or getCanonicalPath throws, and
                // versionCode stays unchanged.
                if (versionCode <= 0) {
                    PackageInfo pi = null;
                    try {
                        pi = context.getPackageManager().getPackageArchiveInfo(source.getCanonicalPath(), 0);
                    } catch (IOException ignored) {
                    }
                    if (pi != null) {
                        versionCode = pi.versionCode;
                    }
                }
                File target = getApkFile();
                // Any existing target is deleted before renameTo, because renameTo onto an
                // existing file behaves differently across platforms.
                if (target.exists()) {
                    target.delete();
                }
                source.renameTo(target);
            }
        }
        // State becomes 4 (downloaded) unless it is 3, and the base class then marks the download
        // complete.
        if (downloadState != 3) {
            downloadState = 4;
        }
        super.markDownloaded();
        renaming = false;
    }



}
