package com.download.core.listener.manage;

import common.app.core.download.model.DownloadEventInfo;

/** What the rows of the other version's download centre ask of the screen that lists them. */
public interface DownloadListManagement {

    boolean cancelDownload(String name, String pkgName, int type, String apkPath, int verCode);

    /** Asks to delete the download, and its file when delFile is true. */
    boolean showDeleteSingleDialog(DownloadEventInfo downloadInfo, boolean delFile);

    boolean downloadPause(String pkgName, int verCode);

    /** Resumes a paused download; a screen that defines no resume answers false. */
    default boolean downloadContinue(String name, String pkgName, int adType, String id, int verCode) {
        return false;
    }
}
