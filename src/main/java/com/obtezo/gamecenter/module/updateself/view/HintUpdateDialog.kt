/*
 * Optional self-update prompt that shows the update's title, version, size and notes. It lets the
 * user either install a package that was already downloaded or ask for a download. newInstance
 * puts the SelfUpdateInfo into the arguments and initIntent reads it. initData records when the
 * prompt was shown and then fills the views and the network hint. The install-now path is taken
 * only when findDownloadedFiles finds a finished download task with the same MD5, and both paths
 * report to the UpdateCallback before dismissing.
 */
package com.obtezo.gamecenter.module.updateself.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import app.callback2.UpdateCallback
import app.download3.DownloadServiceLauncher
import app.download3.DownloadTask
import com.obtezo.gamecenter.base.dialog.BaseVBDialogFragment
import com.obtezo.gamecenter.databinding.DialogSelfUpdateBinding
import com.obtezo.gamecenter.module.updateself.SelfUpdateInfo
import com.obtezo.gamecenter.module.updateself.SelfUpdatePrefs
import com.obtezo.gamecenter.module.updateself.SelfUpdateUtil
import com.obtezo.gamecenter.report.AnalyticsManage
import com.obtezo.gamecenter.utils.AppUtils
import com.obtezo.gamecenter.utils.ToastUtils
import com.evnotix.gamecenter.R
import install.AppInstallChecker

/**
 * 提示升级到最新版本的对话框
 */
class HintUpdateDialog : BaseVBDialogFragment<DialogSelfUpdateBinding>() {

    /**
     * 升级的相关信息
     */
    private var updateInfo: SelfUpdateInfo? = null

    private var listener: UpdateCallback? = null

    /**
     * 指的网络中的流量下载，它不属于wlan
     */
    fun updateNetworkHint() {
        // Returns without touching any view when the fragment has no context. On Wi-Fi the hint is
        // hidden; any other connection shows the mobile-data warning, and no connection asks the
        // user to check settings.
        val ctx = context ?: return
        binding.tvTrafficDownload.apply {
            if (SelfUpdateUtil.isWifiConnected(ctx)) {
                visibility = View.GONE
            } else {
                binding.tvTrafficDownload.text = if (SelfUpdateUtil.isNetworkConnected(ctx)) {
                    ctx.getString(R.string.zy_traffic_download_tv)
                } else {
                    ctx.getString(R.string.zy_checking_network_settings)
                }
                visibility = View.VISIBLE
            }
        }
        if (AppUtils.isCustomRom()) {
            ctx.getString(R.string.zy_fonce_update_tv_confirm)
        } else {
            ctx.getString(R.string.zy_app_download)
        }
    }

    /**
     * 设置升级回调
     */
    fun setListener(d: UpdateCallback?) {
        listener = d
    }

    override fun initIntent(): Boolean {
        arguments?.apply {
            // The key must match the one written in newInstance; without it initIntent returns
            // false.
            updateInfo = this.getParcelable("suinfo")
        }
        return super.initIntent() && updateInfo != null
    }

    override fun initView() {
    }

    /**
     * Each run stores the current time as the last prompt time through SelfUpdatePrefs before the
     * views are filled.
     */
    override fun initData() {
        //更新时间
        SelfUpdatePrefs.saveLastPopInstallTime(context, System.currentTimeMillis())
        updateViews()
        updateNetworkHint()
    }

    /**
     * Keeps the tasks from DownloadServiceLauncher whose state2 is 4, which AppInstallChecker
     * reports as installable for their package and version code, whose md5 equals targetMD5 and
     * whose apkFile exists on disk. A null or empty task list gives an empty result.
     */
    @Suppress("SameParameterValue")
    fun findDownloadedFiles(context: Context, targetMD5: String?): List<DownloadTask> {
        val downloadTasks: MutableList<DownloadTask> = ArrayList()
        val allTasks = DownloadServiceLauncher.getDownloadList(context)
        if (allTasks != null && allTasks.isNotEmpty()) {
            for (task in allTasks) {
                // 4 表示下载完成
                if (task.state2 == 4) {
                    if (AppInstallChecker.isInstallable(context, task.pkgName, task.versionCode) && task.md5.equals(targetMD5)) {
                        //判断是不是已经存在了 上一次已经下载过的包
                        if (task.apkFile != null && task.apkFile.exists()) {
                            downloadTasks.add(task)
                        }
                    }
                }
            }
        }
        return downloadTasks
    }

    /**
     * Fills every text and wires both buttons from the current updateInfo; nothing happens when
     * updateInfo is null.
     */
    @SuppressLint("SetTextI18n")
    fun updateViews() {
        this.updateInfo?.let {updateInfo->
            //次数统计
            val map : HashMap<String, Any?> = HashMap()
            map["selfUpdateType"] = this.updateInfo?.mUpdateType.toString()
            AnalyticsManage.reportPageExposeWithParams("selfUpdateDialog", map)
            //设置标题
            this.binding.tvTitle.text = updateInfo.mTitle
            //设置文本
            this.binding.tvAppName.text = this.context?.getString(com.qq.e.R.string.app_name)
            this.binding.tvVersionInfo.text = "${
                this.context?.getString(R.string.version_name)
            } ${updateInfo.mVersionName}"
            val size = AppUtils.formatFileSize(updateInfo.totalSize, false)
            this.binding.tvSize.text = "${this.context?.getString(R.string.selfupdate_app_size)} $size"
            if (!TextUtils.isEmpty(updateInfo.mContent)) {
                this.binding.tvDetail.apply {
                    this.visibility = View.VISIBLE
                    // The output of Html.fromHtml is placed in a string template, so it becomes
                    // plain text that follows the description label. The detail view is hidden
                    // when the content is empty.
                    this.text = "${
                        this@HintUpdateDialog.context?.getString(R.string.update_desc)
                    }\n${Html.fromHtml(updateInfo.mContent)}"
                }
            } else {
                this.binding.tvDetail.visibility = View.GONE
            }

            // 点击关闭按钮
            this.binding.imgCancel.setOnClickListener {
                // Closing only reports cancelSelfUpdate with the update-type map and dismisses the
                // dialog; the listener is not called.
                AnalyticsManage.reportClickEventWithParams("cancelSelfUpdate", map)
                dismiss()
            }

            //查看是否可以下载
            this.context?.let { ctx ->
                // 寻找是否下载过了 升级的包,具体下载下来没有
                val downloadedFiles = findDownloadedFiles(ctx, this@HintUpdateDialog.updateInfo?.mMd5)
                // The downloaded files are looked up once here, so the label and the click handler
                // both use this result rather than the download list at the moment of the tap.
                this.binding.tvUpdateNow.text = run {
                    if (downloadedFiles.isNotEmpty()) {
                        ctx.getString(R.string.zy_install_now)
                    } else {
                        if (AppUtils.isCustomRom()) {
                            ctx.getString(R.string.zy_fonce_update_tv_confirm)
                        } else {
                            ctx.getString(R.string.zy_app_download)
                        }
                    }
                }
                this.binding.tvUpdateNow.setOnClickListener {
                    // When a package was already downloaded, the first match is passed to
                    // onUpdateFound with two true flags. The dialog then closes without reporting
                    // selfUpdateNow.
                    if (downloadedFiles.isNotEmpty()) {
                        this.listener?.onUpdateFound(downloadedFiles[0], true, true)
                        dismiss()
                        return@setOnClickListener
                    }
                    //统计点击
                    AnalyticsManage.reportClickEventWithParams("selfUpdateNow", map)
                    //开始下载
                    this.listener?.onFailure(0, "1")
                    // This runs only when no downloaded package was found. After the selfUpdateNow
                    // report and the onFailure(0, "1") call, a downloading toast is shown and the
                    // dialog closes.
                    ToastUtils.showShortToast(context?.getString(R.string.downloading_hint))
                    dismiss()
                }
            }
        }
    }

    /**
     * Touching outside is disabled. shouldCancel is not overridden here, so back handling follows
     * the base class.
     */
    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun getGravity(): Int = Gravity.BOTTOM

    companion object {
        /**
         * 实例化一个新的 HintUpdateDialog.
         *
         * @param selfUpdateInfo 升级的相关信息
         * 此片段的新实例
         */
        fun newInstance(selfUpdateInfo: SelfUpdateInfo): HintUpdateDialog {
            val dialog = HintUpdateDialog()
            dialog.arguments = Bundle().apply {
                putParcelable("suinfo", selfUpdateInfo)
            }
            return dialog
        }
    }
}
