/*
 * Holds one download of the download-manager list with the texts, percent and flags its row shows.
 * All of them are derived from downloadEventInfo at construction and on each refreshDisplayInfo
 * call. displayInstalling is only read there and is set from outside, so it needs setting before a
 * refresh.
 */
package com.evnotix.gamecenter.ui.download.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evnotix.gamecenter.util.FileSizeUtil
import common.app.core.download.model.DownloadEventInfo

/**
 * 下载管理的一行: one download and the texts its row shows, worked out from the download's state
 * (status 0 等待, 1 下载中, 2 暂停, 4 已下载). downloading is false for a finished download kept
 * for installing.
 */
class DownloadCenterBean(var downloadEventInfo: DownloadEventInfo, var downloading: Boolean) : MultiItemEntity {

    override val itemType: Int
        get() = 510

    var displayInstalling: Boolean = false
    var displayInstalled: Boolean = false

    var displayAppName: String? = null
        private set
    var displayPercent: Int = 0
        private set
    var downloadButtonText: String? = null
        private set
    var downloadButtonEnable: Boolean = true
        private set
    var downloadStateText: String? = null
        private set
    var downloadVerAndSize: String? = null
        private set
    var downloadLeftTime: String? = null
        private set
    var downloadResult: String? = null
        private set
    var downloadResultColor: Int? = null
        private set

    init {
        refreshDisplayInfo(downloading)
    }

    /**
     * True only while downloading with status 0, 1 or 2; a finished download (status 4) shows no
     * bar.
     */
    fun showProgressBar(): Boolean = downloading && downloadEventInfo.status in 0..2

    /** Works the row's texts out again from downloadEventInfo. */
    fun refreshDisplayInfo(downloading: Boolean) {
        val info = downloadEventInfo
        // Status 4 forces false even when true is passed.
        this.downloading = downloading && info.status != 4
        displayInstalled = info.installStatus == 7 || info.installStatus == 9
        displayAppName = info.appName
        val total = if (info.totalSize > 0) info.totalSize else info.fileSize
        // For example, 512 of 2048 gives 25. A total of 0 gives 0 instead of dividing by zero, and
        // coerceIn caps a count that outgrew the total at 100.
        displayPercent = if (total > 0) (info.downloadedSize * 100 / total).toInt().coerceIn(0, 100) else 0
        downloadStateText = when (info.status) {
            0 -> "等待中"
            1 -> "下载中"
            2 -> "已暂停"
            4 -> "已下载"
            else -> ""
        }
        // Order matters here: installing beats installed, which beats the download status.
        downloadButtonText = when {
            displayInstalling -> "安装中"
            displayInstalled -> "打开"
            info.status == 1 -> "暂停"
            info.status == 0 -> "等待"
            info.status == 2 -> "继续"
            info.status == 4 -> "安装"
            else -> "下载"
        }
        downloadButtonEnable = !displayInstalling
        downloadVerAndSize = "${info.versionName.orEmpty()} | ${FileSizeUtil.formatSize(total)}"
        downloadLeftTime = if (info.status == 1 && info.speed > 0 && total > info.downloadedSize) {
            // This is integer division: 6,000,000 left at speed 50,000 gives 120 seconds, shown as
            // 剩余02:00.
            val seconds = (total - info.downloadedSize) / info.speed
            "剩余%02d:%02d".format(seconds / 60, seconds % 60)
        } else null
        downloadResult = if (displayInstalled) "已安装" else null
    }
}
