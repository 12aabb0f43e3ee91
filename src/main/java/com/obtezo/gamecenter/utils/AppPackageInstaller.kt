/*
 * Installs downloaded APKs in the background through Android's PackageInstaller session API and
 * reports each outcome to analytics. doSilentInstall runs its checks on the calling thread:
 * installer permission, file existence and free space, and a signature match when the package is
 * already installed. Then, on an IO coroutine, it verifies the zip, creates a session, streams the
 * file in with writeApkToSession and commits it with commitSession. The platform returns the
 * result as a broadcast carrying this instance's token. InstallResultReceiver, registered once
 * when the singleton is built, checks that token and then reports success, opens the
 * user-confirmation screen, or reports failure and removes the download task. reportInstallFailure
 * maps the numeric result codes to two analytics event names.
 */
package com.obtezo.gamecenter.utils

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import android.os.Build
import android.os.StatFs
import android.os.SystemClock
import android.text.TextUtils
import androidx.annotation.RequiresApi
import app.download5.DownloadManager
import app.download3.DownloadTask
import app.download8.StorageSpaceChecker
import app.download4.AppUtils as PackageUtils
import com.obtezo.gamecenter.app.MarketApplication
import com.obtezo.gamecenter.network.response.Result
import com.obtezo.gamecenter.report.AnalyticsManage
import java.io.File
import java.io.FileInputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * [AppPackageInstaller] 控制层，只负责下载完成之后的安装操作，通过 PackageInstaller 实现静默安装
 */
class AppPackageInstaller private constructor() {
    private val context = MarketApplication.getRootContext()
    private val receiver = InstallResultReceiver()
    /**
     * Random for each instance; commitSession puts it in the result intent and the receiver drops
     * any broadcast of the same action whose token differs.
     */
    private val installToken = UUID.randomUUID().toString()

    companion object {
        private var instance: AppPackageInstaller? = null
        val TAG = AppPackageInstaller::class.simpleName + " : "

        // Synchronized so that concurrent first calls build only one instance, and so the receiver
        // in init is registered only once.
        @Synchronized
        fun getInstance(): AppPackageInstaller {
            if (instance == null) {
                instance = AppPackageInstaller()
            }
            return instance!!
        }
    }

    init {
        val filter = IntentFilter()
        filter.addAction("com.evnotix.gamecenter.install.action.PACKAGE_INSTALL_COMPLETE")
        // Registered in the constructor, so the receiver is listening before any session can be
        // committed through this instance.
        context.registerReceiver(receiver, filter)
    }

    /**
     * 校验apk文件有效性，返回结果    success表示验证通过
     */
    private fun validateApkFile(file: File) :Result {
        if (!file.exists() || !file.isFile) {
            return Result(1001, "file not exist")
        }
        // When space is short the message holds the file length and the free bytes, e.g.
        // "Insufficient space: 52428800/10485760"; the second number is -1 when external storage
        // is not mounted.
        if (!AppInstallHelper.hasEnoughSpace(file.length(), AppUtils.StoragePaths.getSDPath())) {
            return Result(1002, "Insufficient space: ${file.length()}/${getAvailableSpace(AppUtils.StoragePaths.getSDPath())}")
        }
        return Result(0, "success")
    }

    /**
     * 将源文件写入 PackageInstaller Session
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun writeApkToSession(installer: PackageInstaller, sessionId: Int, path: String): String {
        val file = File(path)
        // A failure to open the session is returned as its message instead of being thrown, so the
        // caller reports any string other than "success" as copy failure 1003.
        val sessionResult = runCatching { installer.openSession(sessionId) }
        if (sessionResult.isFailure) {
            return sessionResult.exceptionOrNull()?.message ?: sessionResult.exceptionOrNull().toString()
        }
        return runCatching {
            // The session and both streams are closed by use; the entry is written under the
            // file's name at offset 0 with the file's full length, and fsync flushes the bytes
            // before commitSession reopens the session.
            sessionResult.getOrThrow().use { session ->
                session.openWrite(file.name, 0, file.length()).use { inputStream ->
                    FileInputStream(file).use { outputStream ->
                        val buffer = ByteArray(64 * 1024)
                        var read: Int
                        // Copies in 64 KB chunks until read returns -1; a 150 KB file goes through
                        // as 64 + 64 + 22 KB.
                        while (outputStream.read(buffer).also { read = it } != -1) {
                            inputStream.write(buffer, 0, read)
                        }
                        session.fsync(inputStream)
                    }

                }
            }
        }.fold({ "success" }, {
            it.message ?: it.toString()
        })
    }

    /**
     * 启动静默安装流程 下载完成后，安装
     * 通过 PackageInstaller 实现静默安装功能

     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun startSilentInstall(eventInfo: DownloadTask): Boolean {
        return doSilentInstall(eventInfo.appName, eventInfo.pkgName, eventInfo.apkTotalSize, eventInfo.apkFile)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun doSilentInstall(appName: String?, packageName: String, apkTotalSize :Long,  apkFile: File): Boolean {
        "${TAG}start sInstall: $packageName"
        val isPackageInstalled = PackageUtils.isPackageInstalled(context, packageName)
        try {
            // Without system or installer privilege the method only logs an analytics event and
            // returns false; reportInstallFailure is not called.
            if (!PackageUtils.isSystemOrInstaller(context)) {
                "${TAG}auto_update_install_no_permission"
                AnalyticsManage.reportInstallEvent("install_no_permission")
                return false
            }
            val validateResult = validateApkFile(apkFile)
            // A space failure is reported twice: as the dedicated event here and as
            // install_interrupted through reportInstallFailure below.
            if (validateResult.errorCode == 1002) {
                "${TAG}auto_update_install_not_enough_space"
                AnalyticsManage.reportInstallEvent("install_not_enough_space")
            }
            if (validateResult.errorCode != 0) {
                reportInstallFailure(packageName, apkTotalSize, Result(validateResult.errorCode, validateResult.errorMsg))
                return false
            }
            // 支持覆盖安装，保持证书一致性）
            if (isPackageInstalled) {
                // An update for an installed package must carry the same signature as the
                // installed app, so a mismatch stops here before any session is created.
                val isSignatureConsistent = PackageUtils.isSignatureSame(context, apkFile, packageName)
                if (!isSignatureConsistent) {
                    "${TAG}auto_update_install_Inconsistent_signature"
                    AnalyticsManage.reportInstallEventWithPkg("install_Inconsistent_signature", packageName)
                    return false
                }
            }
            // Everything from here on runs later on an IO coroutine, so the true returned below
            // means only that installation was started; later failures reach analytics only
            // through reportInstallFailure or the receiver.
            GlobalScope.launch(Dispatchers.IO) {
                val startTime = SystemClock.elapsedRealtime()
                // A zip that fails the check is only reported as install_interrupted; no session
                // is created.
                if (!ZipVerifier.isZipValid(apkFile)) {
                    "${TAG}zip check1: ${SystemClock.elapsedRealtime() - startTime}"
                    "${TAG}auto_update_install_interrupted >>>> AppPackageInstaller doSilentInstall: Invalid apk file"
                    AnalyticsManage.reportInstallFailNoAdType("install_interrupted",
                        "AppPackageInstaller doSilentInstall: Invalid apk file", packageName)
                } else {
                    "${TAG}zip check2: ${SystemClock.elapsedRealtime() - startTime}"
                    try {
                        val packageInstaller = context.packageManager.packageInstaller
                        val sessionParams = PackageInstaller.SessionParams(
                            PackageInstaller.SessionParams.MODE_FULL_INSTALL
                        ).apply {
                            setSize(apkFile.length())
                            setAppPackageName(packageName)
                        }
                        val sessionId = packageInstaller.createSession(sessionParams)
                        "${TAG}sInstall sessionId: $sessionId"
                        // -1 is treated as a failed session creation and reported with code 1004.
                        if (sessionId == -1) {
                            reportInstallFailure(packageName, apkTotalSize, Result(1004, "create session failed: $sessionId"))
                            return@launch
                        }
                        val copyResult = writeApkToSession(packageInstaller, sessionId, apkFile.absolutePath)
                        "${TAG}sInstall copyResult: $copyResult"
                        // writeApkToSession returns the literal "success" on success and otherwise
                        // an error message, which becomes part of the 1003 report.
                        if ("success" == copyResult) {
                            "${TAG}do sInstall: $apkFile.absolutePath"
                            commitSession(appName, packageName, sessionId, packageInstaller)
                        } else {
                            reportInstallFailure(packageName, apkTotalSize, Result(1003, "copy file failed: $copyResult"))
                        }
                    } catch (e: Throwable) {
                        // Any exception thrown on the IO coroutine is reported as 1005 instead of
                        // escaping the coroutine.
                        reportInstallFailure(packageName, apkTotalSize, Result(1005, "install failed: ${LogUtils2.getExceptionSummary(e)}"))
                    }
                }
            }
            return true
        } catch (e: Throwable) {
            // Exceptions thrown by the checks above are reported as 1005, and the call returns
            // false.
            reportInstallFailure(packageName, apkTotalSize, Result(1005, "install failed: ${LogUtils2.getExceptionSummary(e)}"))
            return false
        }
    }

    /**
     * Reopens the session by id to commit it; the result comes back asynchronously to
     * InstallResultReceiver.
     */
    private fun commitSession(appName: String?, packageName: String, sessionId: Int, packageInstaller: PackageInstaller) {
        packageInstaller.openSession(sessionId).use { session ->
            "${TAG}auto_update_install_start >>> $packageName"
            // Installing the app's own package also sends a self-update start event.
            if (packageName == MarketApplication.getRootContext().packageName) {
                AnalyticsManage.reportSelfUpdateStartInstall("2", "1")
            }

            val intent = Intent("com.evnotix.gamecenter.install.action.PACKAGE_INSTALL_COMPLETE")
            intent.action = "com.evnotix.gamecenter.install.action.PACKAGE_INSTALL_COMPLETE"
            intent.putExtra("install_token", installToken)
            // 添加一个 PendingIntent 用于捕获结果
            val intentSender =  PendingIntent.getBroadcast(
                context,
                1,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            ).intentSender
            session.commit(intentSender)
            "${TAG}sInstall commit: $appName"
        }
    }

    /**
     * 获取应用可用空间
     */
    private fun getAvailableSpace(path: String): Long {
        // Returns -1 when external storage is not mounted; otherwise block size times available
        // blocks, e.g. 4096 × 2560 = 10,485,760 bytes.
        if (!StorageSpaceChecker.isExternalStorageMounted()) return -1
        val stat = StatFs(path)
        return stat.blockSize.toLong() * stat.availableBlocks
    }

    /**
     * 错误上报处理
     */
    private fun reportInstallFailure(packageName: String, apkTotalSize :Long,  result: Result) {
        "${TAG}sInstall failed: ${result.errorCode} - ${result.errorMsg}"
        // 1001, 1002 and 1007 count as install_interrupted, and 1003 to 1006 as install_result;
        // any other code sends nothing.
        when (result.errorCode) {
            1001, 1002, 1007 -> {
                "${TAG}auto_update_install_interrupted >>>> AppPackageInstaller processSilentInstallFailEvent: ${result.errorMsg}"
                AnalyticsManage.reportInstallFailNoAdType("install_interrupted",
                    "AppPackageInstaller processSilentInstallFailEvent: ${result.errorMsg}", packageName)
            }

            1003, 1004, 1005, 1006 -> {
                "${TAG}auto_update_install_result >>>> AppPackageInstaller processSilentInstallFailEvent: ${result.errorMsg}"
                AnalyticsManage.reportInstallFailNoAdType("install_result",
                    "AppPackageInstaller processSilentInstallFailEvent: ${result.errorMsg}", packageName)
            }
        }
    }

    /**
     * An inner class, so it can compare broadcasts against the outer instance's installToken.
     */
    inner class InstallResultReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val status = intent.action
            when (status) {
                "com.evnotix.gamecenter.install.action.PACKAGE_INSTALL_COMPLETE" -> {
                    // Ignores broadcasts of this action that do not carry this instance's token.
                    if (intent.getStringExtra("install_token") != installToken) {
                        return
                    }
                    val packageName = intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME)
                    if (packageName == null || TextUtils.isEmpty(packageName.trim())) {
                        "${TAG}auto_update_install_result >>>> AppPackageInstaller onReceive: Package name is null"
                        AnalyticsManage.reportInstallFailNoAdType("install_result",
                            "AppPackageInstaller onReceive: Package name is null", null)
                        return
                    }

                    // The task is looked up only for its app name and size and may be null.
                    val task = DownloadManager.getInstance().findTask(packageName)
                    // A missing status defaults to STATUS_FAILURE, so it takes the failure branch.
                    val installStatus = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
                    if (installStatus == PackageInstaller.STATUS_SUCCESS) {
                        "${TAG}sInstall success: ${task?.appName}($packageName)"
                        AnalyticsManage.reportInstallEventWithPkg("install_success", packageName)
                    } else if (installStatus == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                        intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.let {
                            // NEW_TASK is needed because the activity is started from a receiver
                            // context, not from an activity.
                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(it)
                        }
                    } else {
                        val errorMsg = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)
                        "${TAG}sInstall fail: packageName=$packageName, errorMsg=$errorMsg"
                        // A failure is reported only when the platform sent a message, but the
                        // task is removed in either case.
                        if (errorMsg != null) {
                            val result = Result(1005, errorMsg)
                            reportInstallFailure(packageName, task?.apkTotalSize ?: -1L, result)
                        }
                        DownloadManager.getInstance().removeTask(task)
                    }
                }
            }
        }
    }

}
