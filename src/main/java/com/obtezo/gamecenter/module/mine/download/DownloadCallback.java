package com.obtezo.gamecenter.module.mine.download;

import java.util.List;

/**
 * 下载操作回调接口
 */
public interface DownloadCallback {

    /** 启动下载 */
    boolean downloadStart(String packageName, String appName, String downloadUrl,
                          long versionCode, int position);

    /** 暂停下载 */
    boolean downloadPause(String packageName, long versionCode);

    /** 删除单个下载项 */
    boolean downloadDeleteItem(String packageName, String appName, String localPath,
                               long versionCode, boolean deleteFile);

    /** 批量删除下载项 */
    void downloadDeleteAll(List<String> packageNames, List<Long> versionCodes,
                           boolean confirmed);
}
