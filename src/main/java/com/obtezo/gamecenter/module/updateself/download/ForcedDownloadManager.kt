/*
 * Downloads the update package on an IO coroutine. It writes into info.downloadTmpFile and resumes
 * from that file's current length with an HTTP Range header. start and pause share two volatile
 * flags: running blocks a second concurrent download, and paused is checked between reads to stop
 * the loop. Progress goes to the callback as whole percentages. When the stream ends without a
 * pause, the state is set to STATE_COMPLETE and onFinish is called. Any exception is reported
 * through onError.
 */
package com.obtezo.gamecenter.module.updateself.download

import app.callback2.StatusCallback
import com.obtezo.gamecenter.module.updateself.SelfUpdateInfo
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 强制更新时在前台直接下载新版本安装包：续传到临时文件，按百分比回报进度，完成后改名为安装包。
 */
class ForcedDownloadManager {

    @Volatile
    private var paused = false

    /**
     * Cleared in the finally block, so after an error or a pause a later start can run again.
     */
    @Volatile
    private var running = false

    /** 安装包已下载完时直接回调 onStart2；否则开始（或继续）下载 */
    fun start(info: SelfUpdateInfo, callback: StatusCallback) {
        // A package that is already downloaded skips the network and goes straight to onStart2.
        if (info.isSelfUpdateDownloaded) {
            callback.onStart2()
            return
        }
        if (running) {
            return
        }
        paused = false
        running = true
        GlobalScope.launch(Dispatchers.IO) {
            try {
                download(info, callback)
            } catch (e: Exception) {
                callback.onError(e.message ?: e.toString())
            } finally {
                running = false
            }
        }
    }

    fun pause() {
        paused = true
    }

    private fun download(info: SelfUpdateInfo, callback: StatusCallback) {
        val tmpFile = info.downloadTmpFile
        tmpFile.parentFile?.mkdirs()
        // Bytes already on disk become the resume offset.
        var done = if (tmpFile.exists()) tmpFile.length() else 0L
        val connection = URL(info.mDownloadUrl).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 20000
            connection.readTimeout = 20000
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=$done-")
            }
            val code = connection.responseCode
            // Anything other than 200 or 206 is thrown and ends up in onError.
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw IllegalStateException("response code $code")
            }
            // A 200 means the server sent the whole file. Resetting done makes the
            // FileOutputStream below truncate instead of append.
            if (code == HttpURLConnection.HTTP_OK) {
                done = 0
            }
            // Prefers the size from SelfUpdateInfo. Otherwise the total is the resume offset plus
            // this response's length. For example, 3,000,000 on disk plus a 7,000,000 partial body
            // gives 10,000,000.
            val total = if (info.totalSize > 0) info.totalSize else done + connection.contentLength
            connection.inputStream.use { input ->
                FileOutputStream(tmpFile, done > 0).use { output ->
                    val buffer = ByteArray(16384)
                    var lastPercent = -1
                    while (!paused) {
                        val read = input.read(buffer)
                        if (read == -1) break
                        output.write(buffer, 0, read)
                        done += read
                        // Uses integer percent and reports it only when the value changes. With
                        // the total above, 3,500,000 bytes gives 35. A total of zero or less
                        // reports 0 once.
                        val percent = if (total > 0) (done * 100 / total).toInt() else 0
                        if (percent != lastPercent) {
                            lastPercent = percent
                            callback.onProgress(percent)
                        }
                    }
                }
            }
        } finally {
            connection.disconnect()
        }
        // A paused download leaves the temp file in place for the next start and reports neither
        // finish nor error.
        if (!paused) {
            info.setDownloadStateLocal(SelfUpdateInfo.STATE_COMPLETE)
            callback.onFinish()
        }
    }
}
