/*
 * Downloads a self-update package and hands it to the installer. onHandleIntent reads an update
 * bean and an operation string from the intent. "download" resumes an HTTP Range request into a
 * temp file, checks the byte count and digest against the bean, renames the temp file to the
 * package file and then calls installUpdate. "silent_install" goes straight to installUpdate.
 * installUpdate compares the installed version code with bean.ver and deletes a package that is
 * not newer; it opens the system installer only when the app is in the foreground and
 * backgroundUpdate is false. backgroundUpdate is taken from the bean for each intent and read
 * later by installUpdate.
 */
package com.evnotix.gamecenter.selfupdate

import android.app.ActivityManager
import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.evnotix.gamecenter.ZYApp
import com.evnotix.gamecenter.base.resp.SelfUpdateBean
import shared.core.app.install.ApkInspector
import shared.core.app.notify.progress.UpdateProgressNotifier
import shared.core.app.util.FileDigest
import shared.core.app.util.StorageChecker
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * IntentService runs onHandleIntent on a worker thread, one intent at a time, so the blocking
 * OkHttp calls here stay off the main thread.
 */
class SelfUpdateService : IntentService("self_update") {
    @JvmField
    var selfUpdateBean: SelfUpdateBean? = null
    /**
     * Overwritten from the bean on every handled intent before either install path runs;
     * installUpdate uses it to decide whether the installer screen may be opened.
     */
    @JvmField
    var backgroundUpdate: Boolean = true

    /**
     * Learns the package size with a plain GET. Accept-Encoding identity keeps the body
     * uncompressed, so the length matches the bytes later written to disk. A non-success status
     * returns 0, and network errors propagate to the caller's catch.
     */
    fun getContentLength(requestUrl: String): Long {
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .build()
        val request: Request = Request.Builder()
            .addHeader("Accept-Encoding", "identity")
            .url(requestUrl)
            .get()
            .build()
        val response: Response = client.newCall(request).execute()
        return if (response.isSuccessful) {
            val resp: ResponseBody = response.body!!
            resp.contentLength()
        } else {
            0
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) return
        selfUpdateBean = intent.getParcelableExtra("self_update_info")
        val opt: String? = intent.getStringExtra("self_update_opt")
        // Both the bean and the operation must be present; otherwise the intent is ignored.
        val bean = selfUpdateBean ?: return
        if (opt == null) {
            return
        }
        backgroundUpdate = bean.isBackgroundSelfUpdate
        when (opt) {
            "silent_install" -> {
                selfUpdateBean?.let {
                    // This return leaves onHandleIntent itself, not only the let block, when the
                    // bean does not ask for a background update.
                    if (!it.isBackgroundSelfUpdate) return
                    installUpdate(it)
                }
            }
            "download" -> {
                // A finished package from an earlier run skips the download entirely.
                if (bean.selfUpdateApkFile.exists()) {
                    installUpdate(bean)
                } else {
                    val selfUpdateRootDir = bean.selfUpdateRootDir
                    val selfUpdateTmpFile = bean.selfUpdateTmpFile
                    val selfUpdateApkFile = bean.selfUpdateApkFile
                    // Resume from the bytes already in the temp file; tiny leftovers are discarded
                    var currentLength = if (selfUpdateTmpFile.length() < 1024) 0L else selfUpdateTmpFile.length()
                    // Download result code. Only 1 leads to installation below. 2 and 3 come from
                    // the storage check, 4 from a digest mismatch and 5 from a length mismatch,
                    // and 0 remains when an exception interrupts the work.
                    var imp = 0
                    var inputStream: InputStream? = null
                    var tempAccessFile: RandomAccessFile? = null
                    try {
                        // A zero total size is fetched from the server first; a reported size of
                        // 1024 bytes or less aborts with no result code set.
                        if (bean.totalSize == 0L) {
                            val contentLength = getContentLength(bean.fileUrl)
                            if (contentLength > 1024) {
                                bean.totalSize = contentLength
                            } else {
                                return
                            }
                        }
                        // Requires the package size plus 20 MiB of headroom, so a 50 MiB package
                        // needs 73,400,320 bytes free.
                        val insufficientSpaceValue = bean.totalSize + 20 * 1024 * 1024
                        val checkResult = StorageChecker.check(insufficientSpaceValue)
                        // Both failing storage results stop the download before any network
                        // transfer, with different codes.
                        if (checkResult == 2) {
                            imp = 3
                            return
                        }
                        if (checkResult == 0) {
                            imp = 2
                            return
                        }
                        val client = OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(26, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build()
                        // Range asks for the bytes from currentLength onward; when currentLength
                        // is 0, the whole file is requested.
                        val request = Request.Builder()
                            .header("Range", "bytes=$currentLength-")
                            .url(bean.fileUrl)
                            .get()
                            .build()
                        if (!selfUpdateRootDir.exists()) {
                            selfUpdateRootDir.mkdirs()
                        }
                        val accessFile: RandomAccessFile = try {
                            // Mode rwd writes file content to the device synchronously, so the
                            // bytes counted in currentLength are on disk for the next resume.
                            tempAccessFile = RandomAccessFile(selfUpdateTmpFile, "rwd")
                            tempAccessFile.seek(currentLength)
                            tempAccessFile
                        } catch (e: Exception) {
                            e.printStackTrace()
                            tempAccessFile!!.close()
                            imp = 2
                            return
                        }
                        val showNotification = bean.isForceSelfUpdate || bean.isHintSelfUpdate
                        val response = client.newCall(request).execute()
                        if (response.isSuccessful) {
                            // A 200 instead of 206 means the server ignored the Range header and
                            // is sending the whole file. The temp file is truncated and writing
                            // restarts at zero; otherwise the full body would be appended after
                            // the old bytes.
                            if (response.code == 200 && currentLength > 0) {
                                currentLength = 0L
                                accessFile.setLength(0)
                                accessFile.seek(0)
                            }
                            response.body?.byteStream().let {
                                inputStream = it
                                val buffer = ByteArray(1024)
                                var length = -1
                                while (true) {
                                    length = it!!.read(buffer)
                                    if (length == -1) break
                                    try {
                                        accessFile.write(buffer, 0, length)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        accessFile.close()
                                        it.close()
                                        continue
                                    }
                                    currentLength += length.toLong()
                                    if (showNotification) {
                                        // Percent counts resumed bytes too, so 30,000,000 of
                                        // 60,000,000 bytes gives 50; a value of 0 is not reported.
                                        val percent = (currentLength * 100 / bean.totalSize).toInt()
                                        if (percent > 0) {
                                            UpdateProgressNotifier.Companion.get().notifyProgress(applicationContext, bean, percent)
                                        }
                                    }
                                }
                                try {
                                    it?.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // The byte count must equal totalSize exactly before the digest is
                        // computed. On a mismatch the temp file is kept, so a later run can resume
                        // from its length.
                        imp = if (currentLength != bean.totalSize) {
                            5
                        } else {
                            val downloadMd5 = FileDigest.digest(selfUpdateTmpFile)
                            // On a digest mismatch the temp file is deleted, so the next attempt
                            // starts from zero. On a match installUpdate later checks that the
                            // renamed package file exists.
                            if (downloadMd5.equals(bean.md5)) {
                                try {
                                    selfUpdateTmpFile.renameTo(selfUpdateApkFile)
                                } catch (e: Throwable) {
                                }
                                1
                            } else {
                                selfUpdateTmpFile.delete()
                                4
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // Runs on every exit from the try, including the early returns, so both
                        // streams are closed whatever the outcome.
                        try {
                            inputStream?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        try {
                            tempAccessFile?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    if (imp == 1) {
                        installUpdate(bean)
                    }
                }
            }
        }
    }

    /**
     * Reached from silent_install, from an already-downloaded package and after a verified
     * download.
     */
    fun installUpdate(bean: SelfUpdateBean) {
        var needInstall = false
        try {
            val packageName = ZYApp.Companion.getInstance().getPackageName()
            // Any failure reading the installed package info counts as version 0, so the
            // downloaded package is treated as newer.
            val installedVersion = try {
                val packageInfo = ZYApp.Companion.getInstance().getPackageManager().getPackageInfo(packageName, 0x00004000)
                // longVersionCode exists only from API 28; older devices use the int versionCode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode
                } else {
                    packageInfo.versionCode.toLong()
                }
            } catch (e: Throwable) {
                0L
            }
            if (installedVersion >= bean.ver) {
                // The installed version is already up to date, so the downloaded package is dropped
                val selfUpdateApkFile = bean.selfUpdateApkFile
                if (selfUpdateApkFile.exists()) {
                    selfUpdateApkFile.delete()
                }
                SelfUpdateManager.Companion.getInstance().clearLocalUpdate()
                return
            }
            needInstall = true
        } catch (e: Exception) {
        }
        // needInstall stays false if anything in the version check throws, and then nothing is
        // installed.
        if (!needInstall) {
            return
        }
        val context = ZYApp.Companion.getInstance()
        var background: Boolean = true
        val activityManager: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // background ends up set by the last process entry whose name equals the package name;
        // with no match, it stays true.
        outer_loop@ for (appProcess in activityManager.runningAppProcesses) {
            if (appProcess.processName != context.getPackageName()) {
                continue@outer_loop
            }
            when (appProcess.importance) {
                ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND -> background = false
                ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE -> background = false
                else -> background = true
            }
        }
        val apkFile = bean.selfUpdateApkFile
        if (apkFile.exists().not()) {
            return
        }
        // In the background nothing is launched. With backgroundUpdate true the package is only
        // inspected, and with it false the method simply returns.
        if (background) {
            if (!backgroundUpdate) return
            val result = ApkInspector.inspect(apkFile).first

            return
        } else {
            if (!backgroundUpdate) {
                val pair = ApkInspector.inspect(apkFile)
                // When the first value of the inspection result is true, no installer screen is
                // opened.
                if (pair.first) return
                val intent = Intent(Intent.ACTION_VIEW)
                // From Android N on, file URIs cannot be passed to other apps, so a FileProvider
                // content URI with a read grant is used. The authority string must match the
                // provider the app declares.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val contentUri = FileProvider.getUriForFile(applicationContext, "com.evnotix.gamecenter.fileprovider", apkFile)
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val data = Uri.fromFile(apkFile)
                    intent.setDataAndType(data, "application/vnd.android.package-archive")
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                try {
                    // Starting an activity from the application context needs
                    // FLAG_ACTIVITY_NEW_TASK, which both branches set.
                    applicationContext.startActivity(intent)
                } catch (e: Throwable) {

                }
            }
        }
    }
}
