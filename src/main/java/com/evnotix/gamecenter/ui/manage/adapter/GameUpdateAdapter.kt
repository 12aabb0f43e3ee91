/*
 * Binds each App update entry to a list row: it shows the update notes folded or unfolded, then
 * reads download and install state from ButtonStateHelper to choose between the progress panel and
 * the brief panel and to set the button text, progress and tag. The tag string written in
 * setUpdateView is the only thing btnOnClick reads to decide whether to start, pause, install or
 * open. setDownloadCallBack has to be called before a ready or paused button is clicked, because
 * that path dereferences the callback with !!. Each click also schedules a RefreshRunnable one
 * second later when a listener is set.
 */
package com.evnotix.gamecenter.ui.manage.adapter

import android.annotation.SuppressLint
import android.os.Handler
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.BaseRecyclerAdapter
import com.evnotix.gamecenter.base.resp.App
import com.evnotix.gamecenter.databinding.ItemGameUpdateBinding
import com.evnotix.gamecenter.ui.manage.update.GameUpdateActivity.AdapterCallback
import com.evnotix.gamecenter.widget.DownLoadProgressButton
import lib.kit.core.ui.binding.adapter.ButtonStateHelper
import com.evnotix.gamecenter.download.CardCallback
import common.app.core.download.model.DownloadEventInfo
import com.evnotix.gamecenter.download.util.AccessibilityUtil
import install.AppInstallChecker
import lib.game.app.ui.manage.update.RefreshRunnable
import com.evnotix.gamecenter.util.FileSizeUtil as SizeFormatUtil
import java.lang.ref.WeakReference
import java.text.DecimalFormat

class GameUpdateAdapter : BaseRecyclerAdapter<App, ItemGameUpdateBinding>(R.layout.item_game_update) {

    // 下载回调
    private var mDownloadCallBack: WeakReference<CardCallback>? = null
    /**
     * This object is cast to AdapterCallback on click, so whatever is passed in must also
     * implement that type.
     */
    private var mBtnDownloadListener: DownloadButtonListener? = null

    // 按钮状态
    private val STATE_READY = "ready"
    private val STATE_COMPLETE = "complete"
    private val STATE_PAUSED = "paused"
    private val STATE_PAUSING = "pausing"
    private val STATE_WAITING = "waiting"
    private val STATE_DOWNLOADING = "downloading"
    private val STATE_OPEN = "open"
    private val STATE_INSTALLING = "installing"

    // 添加或修改下载回调
    fun setDownloadCallBack(callBack: CardCallback, btnDownloadListener: DownloadButtonListener) {
        // Each call replaces both earlier references.
        mDownloadCallBack = WeakReference(callBack)
        mBtnDownloadListener = btnDownloadListener
    }

    override fun convert(holder: BaseDataBindingHolder<ItemGameUpdateBinding>, item: App) {
        val binding = holder.dataBinding
        if (binding == null) return

        // 数据
        binding?.item = item
        // Hides the divider only under the last row; adapterPosition is compared with the current
        // data size.
        if (holder.adapterPosition == data.size - 1) {
            binding?.vLine?.visibility = View.GONE
        }

        // 更新说明
        if (!TextUtils.isEmpty(item.verUptDes) && !TextUtils.equals(item.verUptDes, "无")) {
            binding?.tvUpdateExplain?.visibility = View.VISIBLE
            binding?.tvUpdateContent?.visibility = View.VISIBLE
            binding?.tvUpdateContent?.text = item.verUptDes
        } else {
            binding?.tvUpdateExplain?.visibility = View.GONE
            binding?.tvUpdateContent?.visibility = View.GONE
        }

        // 展开和收起
        if (item.isUnfold) {
            // Unfolded rows show every line; folded rows clamp to one line with a trailing
            // ellipsis.
            binding?.tvUpdateContent?.maxLines = Int.MAX_VALUE
            binding?.tvUpdateContent?.ellipsize = TextUtils.TruncateAt.END
            binding?.ivArrow?.setImageResource(R.mipmap.ic_arrow_open)
        } else {
            binding?.tvUpdateContent?.maxLines = 1
            binding?.tvUpdateContent?.ellipsize = TextUtils.TruncateAt.END
            binding?.ivArrow?.setImageResource(R.mipmap.ic_arrow_off)
        }

        // 设置更新按钮
        val pkg = item.packageName
        // Without a package name the button is left as it was, along with its tag.
        if (pkg != null) {
            setUpdateView(holder, pkg, item.versionCode)
        }

        // 设置按钮点击事件
        val button = binding?.dpbUpdate
        // The listener captures this bind's item and button, but it reads the position only when
        // clicked.
        button?.setOnClickListener {
            if (mBtnDownloadListener != null) {
                // 延迟一秒后刷新
                Handler().postDelayed(RefreshRunnable(mBtnDownloadListener as AdapterCallback), 1000)
            }
            btnOnClick(holder.adapterPosition, item, button!!)
        }

        binding?.executePendingBindings()
    }

    // 下载按钮点击监听
    interface DownloadButtonListener

    @SuppressLint("SetTextI18n")
    private fun setUpdateView(
        holder: BaseDataBindingHolder<ItemGameUpdateBinding>,
        pName: String,
        vCode: Int
    ) {
        // downloadInfo may be null. In states, index 0 set to 1 selects the download panel, index
        // 1 gives the paused, pausing or waiting sub-state, and index 2 set to 1 marks installing.
        val downloadInfo = ButtonStateHelper.getDownloadInfo(context, pName, vCode)
        val states = ButtonStateHelper.getStates(context, pName, vCode)
        val button =
            holder.dataBinding?.dpbUpdate ?: throw NullPointerException("null cannot be cast to non-null type com.evnotix.gamecenter.widget.DownLoadProgressButton")
        // On this branch downloadInfo is dereferenced with !!, so a download record is expected
        // whenever states[0] is 1.
        if (states[0] == 1) {
            holder.dataBinding!!.clUpdateBrief.visibility = View.GONE
            holder.dataBinding!!.clUpdateDownload.visibility = View.VISIBLE

            // Shows downloaded and total size separated by " | ".
            holder.dataBinding!!.tvUpdateDownloadedSize.text =
                SizeFormatUtil.format(downloadInfo!!.downloadedSize, false) + " | " + SizeFormatUtil.format(
                    downloadInfo.totalSize,
                    false
                )

            if (states[1] == 1) {
                holder.dataBinding!!.tvUpdateDownloadedSpeed.visibility = View.GONE
                button.setButtonText("继续")
                holder.dataBinding!!.pbUpdate.progress = computeProgress(downloadInfo)
                button.tag = STATE_PAUSED
            } else if (states[1] == 2) {
                holder.dataBinding!!.tvUpdateDownloadedSpeed.visibility = View.GONE
                button.setButtonText("暂停中")
                holder.dataBinding!!.pbUpdate.progress = computeProgress(downloadInfo)
                button.tag = STATE_PAUSING
            } else if (states[1] == 3) {
                holder.dataBinding!!.tvUpdateDownloadedSpeed.visibility = View.GONE
                button.setButtonText("等待")
                holder.dataBinding!!.pbUpdate.progress = computeProgress(downloadInfo)
                button.tag = STATE_WAITING
            } else {
                // Any sub-state other than 1, 2 or 3 counts as downloading: the speed is shown,
                // pbUpdate carries the progress, and the button's own progress is reset to 0.
                holder.dataBinding!!.tvUpdateDownloadedSpeed.visibility = View.VISIBLE
                holder.dataBinding!!.tvUpdateDownloadedSpeed.text =
                    speed2DisplaySpeed(downloadInfo.speed.toFloat())
                holder.dataBinding!!.pbUpdate.progress = computeProgress(downloadInfo)
                button.setButtonText("暂停")
                button.setProgress(0f)
                button.tag = STATE_DOWNLOADING
            }
        } else {
            holder.dataBinding!!.clUpdateBrief.visibility = View.VISIBLE
            holder.dataBinding!!.clUpdateDownload.visibility = View.GONE

            // If the package is installed, an already installed target version gives "open".
            // Otherwise a present apk file gives "install", and anything else gives "update".
            if (AccessibilityUtil.isInstalled(context, pName)) {
                if (AppInstallChecker.isVersionInstalled(
                        context,
                        pName,
                        vCode.toLong()
                    )
                ) {
                    button.setButtonText("打开")
                    button.setProgress(100f)
                    button.tag = STATE_OPEN
                } else {
                    if (downloadInfo != null && downloadInfo.apkFile.exists()) {
                        button.setButtonText("安装")
                        button.setProgress(100f)
                        button.tag = STATE_COMPLETE
                    } else {
                        button.setButtonText("更新")
                        button.setProgress(0f)
                        button.tag = STATE_READY
                    }
                }
            } else {
                // If the package is not installed, the text is "安装" unless installation is
                // running. The tag is complete only when the apk file exists, so a ready tag
                // starts a download on click even though the text says install.
                if (states[2] == 1) {
                    button.setButtonText("安装中")
                    button.setProgress(100f)
                    button.tag = STATE_INSTALLING
                } else {
                    button.setButtonText("安装")
                    if (downloadInfo != null) {
                        if (downloadInfo.apkFile.exists()) {
                            button.setProgress(100f)
                            button.tag = STATE_COMPLETE
                        } else {
                            button.setProgress(0f)
                            button.tag = STATE_READY
                        }
                    } else {
                        button.setProgress(0f)
                        button.tag = STATE_READY
                    }
                }
            }
        }
    }

    // 处理开始/暂停/更新/等待按钮点击事件
    private fun btnOnClick(
        position: Int,
        item: App,
        downLoadProgressButton: DownLoadProgressButton
    ) {
        // A null tag becomes "null" here, which matches no branch, so the click does nothing.
        when (downLoadProgressButton.tag.toString()) {
            // Paused downloads resume through the same startDownloadApp call. The nulls and 0 fill
            // the arguments this adapter does not provide.
            STATE_READY, STATE_PAUSED -> {
                //点击按钮-》对按钮的状态-》准备状态 程序后台开始下载
                mDownloadCallBack!!.get()!!.startDownloadApp(
                    item.packageName,
                    item.apkName, null, item.fileMd5,
                    item.downloadUrl, null, null,
                    item.versionCode, item.apkId, item.fileSize,
                    null, null, item.resType, item.icon, 0,
                    item.hot, position, item.isBusiness
                )
            }
            STATE_DOWNLOADING, STATE_WAITING -> {
                //点击按钮-》对按钮的状态-》正在下载状态-》暂停
                mDownloadCallBack?.get()?.downloadPause(item.packageName, item.versionCode)
            }
            STATE_COMPLETE -> {
                //点击按钮-》对按钮的状态-》完成状态-》并安装
                val info = ButtonStateHelper.getDownloadInfo(context, item.packageName, item.versionCode)
                ButtonStateHelper.updateDownloadInfo(context, info, "visible")
            }
            // Clicks during installation are ignored.
            STATE_INSTALLING -> {}
            STATE_OPEN -> {
                //点击按钮-》对按钮的状态-》完成状态-》并打开
                AccessibilityUtil.openApp(context, item.packageName)
            }
        }
    }

    // 计算进度
    private fun computeProgress(downloadInfo: DownloadEventInfo?): Int {
        var progress = 0
        if (downloadInfo != null) {
            // Range-supported downloads are measured against rangeTotalSize. For example, 512 of
            // 2048 gives 0.25 × 100 = 25.
            val totalSize: Long = if (downloadInfo.isRangeSupported) {
                downloadInfo.rangeTotalSize
            } else {
                downloadInfo.totalSize
            }
            // The division is done in float. A zero total gives Infinity, which toInt turns into
            // Int.MAX_VALUE and the clamp below reduces to 100. If the downloaded size is also 0,
            // NaN becomes 0.
            progress = (1.0f * downloadInfo.downloadedSize / totalSize * 100).toInt()
            if (progress >= 100) {
                progress = 100
            }
        }
        return progress
    }
    /**
     * Formats a speed as a bracketed string, scaling to B/s, KB/s or MB/s at 1024 and 1048576.
     */
    private fun speed2DisplaySpeed(speed: Float): String {
        // The value is multiplied by 1000 before being labelled per second. For example, 2.5
        // becomes 2500, which is at least 1024, so 2500 / 1024 is shown as "[2.44 KB/s]".
        val speedInTime = speed * 1000
        val speedStr = StringBuilder()
        // Zero, negative and NaN values all fall here, because NaN > 0 is false.
        if (!(speedInTime > 0)) {
            speedStr.append("0.00")
            speedStr.append(" B/s")
            return "[$speedStr]"
        }
        when {
            speedInTime < 1024 -> {
                // The "#.00" pattern drops the leading zero, so 0.5 is shown as ".50".
                speedStr.append(DecimalFormat("#.00").format(speedInTime))
                speedStr.append(" B/s")
            }
            speedInTime < 1048576 -> {
                speedStr.append(DecimalFormat("#.00").format((speedInTime / 1024.0).toFloat()))
                speedStr.append(" KB/s")
            }
            else -> {
                speedStr.append(
                    DecimalFormat("#.00").format(
                        (speedInTime / 1048576.0).toFloat()
                    )
                )
                speedStr.append(" MB/s")
            }
        }
        return "[$speedStr]"
    }

}
