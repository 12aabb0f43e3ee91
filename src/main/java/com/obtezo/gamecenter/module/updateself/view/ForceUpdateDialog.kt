/*
 * Non-cancellable bottom dialog for a mandatory self-update that shows the update's title, notes,
 * version and size. Its confirm button drives a small download state machine. newInstance puts the
 * SelfUpdateInfo into the arguments, initIntent reads it, and initData and initView then fill the
 * views and wire the clicks on the main thread. Each state change reaches the CountListener
 * through onProgress as one of the companion STATE_ constants. Outside code calls
 * showDownloadingState, updateProgress and onDownloadFailed to show the real download progress,
 * and the install-now label also stops updateNetworkHint from changing the traffic hint.
 */
package com.obtezo.gamecenter.module.updateself.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import app.callback2.CountListener
import com.obtezo.gamecenter.base.dialog.BaseVBDialogFragment
import com.obtezo.gamecenter.databinding.ZyDialogForceUpdateBinding
import com.obtezo.gamecenter.module.updateself.SelfUpdateInfo
import com.obtezo.gamecenter.report.AnalyticsManage
import com.obtezo.gamecenter.utils.AppUtils
import com.obtezo.gamecenter.utils.ToastUtils
import com.evnotix.gamecenter.R
import network.NetworkState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 强制更新的对话框，不能取消
 */
@Suppress("DEPRECATION")
class ForceUpdateDialog: BaseVBDialogFragment<ZyDialogForceUpdateBinding>() {

    /**
     * 升级的相关信息
     */
    private var updateInfo: SelfUpdateInfo? = null

    /**
     * 监听
     */
    private var listener: CountListener? = null

    /**
     * 控制下载状态
     */
    private var state = STATE_NONE

    /**
     * 显示进度条布局
     */
    fun showDownloadingState() {
        // Binding access is wrapped, so a call made when the views are not available is ignored.
        // The state only becomes STATE_DOWNLOADING if every view update before it succeeded.
        try {
            binding.progressLayout.visibility = View.VISIBLE
            binding.scrollView.visibility = View.GONE
            binding.pkgInfoText.visibility = View.GONE
            binding.confirmText.text = getString(R.string.zy_download_pause)
            binding.titleText.text = getString(R.string.zy_downloading_updates)
            state = STATE_DOWNLOADING
        } catch (e: Exception) {
        }
    }

    /**
     * 隐藏进度条布局，回到更新内容
     */
    fun hideProgress() {
        try {
            binding.progressLayout.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE
            binding.pkgInfoText.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

    companion object {

        /**
         * These values are what the listener receives from onProgress. A confirm tap moves NONE or
         * ERROR to DOWNLOADING, DOWNLOADING to PAUSE and PAUSE back to DOWNLOADING, and it leaves
         * FINISH unchanged.
         */
        const val STATE_NONE = 0
        const val STATE_ERROR = 1
        const val STATE_DOWNLOADING = 2
        const val STATE_PAUSE = 3
        const val STATE_FINISH = 4

        /**
         * selfUpdateInfo 升级的相关信息
         */
        fun newInstance(selfUpdateInfo: SelfUpdateInfo): ForceUpdateDialog {
            val dialog = ForceUpdateDialog()
            dialog.arguments = Bundle().apply {
                // The key must match the one read in initIntent, otherwise updateInfo stays null
                // and initIntent returns false.
                putParcelable("EXTRA_SELF_UPDATE_INFO", selfUpdateInfo)
            }
            return dialog
        }
    }

    // 获取下载状态监听
    fun getListener(): CountListener? {
        return listener
    }

    /**
     * 指的网络中的流量下载，它不属于wlan
     */
    fun updateNetworkHint() {
        // 按钮显示立即安装时直接返回
        if (binding.confirmText.text == getString(com.evnotix.gamecenter.R.string.zy_install_now)) {
            // Once updateProgress or initData has set the install-now label, the traffic hint is
            // left as it is.
            return
        }
        binding.trafficDownloadText.apply {
            // On Wi-Fi the hint is hidden. On another connection it warns about mobile data, with
            // different wording while state is STATE_DOWNLOADING, and with no connection it asks
            // the user to check network settings.
            visibility = if (NetworkState.isWifiConnected()) {
                View.GONE
            } else {
                binding.trafficDownloadText.text = if (NetworkState.isNetworkConnected()) {
                    if (state != STATE_DOWNLOADING) {
                        getString(com.evnotix.gamecenter.R.string.zy_traffic_download_tv)
                    } else {
                        getString(com.evnotix.gamecenter.R.string.zy_is_traffic_download_tv)
                    }
                } else {
                    getString(com.evnotix.gamecenter.R.string.zy_checking_network_settings)
                }
                View.VISIBLE
            }
        }
    }

    /**
     * 更新下载进度
     */
    fun updateProgress(progress: Int) {
        binding.progressBar.progress = progress
        // Only the value 100 switches the label to install now, which also stops updateNetworkHint
        // from changing the hint. The state itself is not changed here.
        if (progress == 100) {
            binding.confirmText.text = getString(com.evnotix.gamecenter.R.string.zy_install_now)
        }
    }

    // 设置下载状态监听
    fun setListener(d: CountListener?) {
        listener = d
    }

    override fun initView() {
        // Clicks are registered inside a main-thread coroutine. The exposure event is reported
        // each time initView runs, tagged with the update type as a string, which is "null" when
        // updateInfo is missing.
        GlobalScope.launch(Dispatchers.Main) {
            //开始统计升级的弹框曝光
            val map : HashMap<String, Any?> = HashMap()
            map["selfUpdateType"] = updateInfo?.mUpdateType.toString()
            AnalyticsManage.reportPageExposeWithParams("selfUpdateDialog", map)

            // 给确定按钮设置点击事件
            binding.confirmButton.setOnClickListener {
                //是否联网
                if (!NetworkState.isNetworkConnected()) {
                    // Without a connection the tap never reaches the state machine. Setting the
                    // state to STATE_ERROR lets onDownloadFailed pass its pause check and show the
                    // retry label.
                    ToastUtils.showShortToast(getString(com.evnotix.gamecenter.R.string.zy_checking_network_settings))
                    state = STATE_ERROR
                    onDownloadFailed()
                    return@setOnClickListener
                    }
                //根据不同的state 执行不同的任务
                when (state) {
                    // STATE_NONE 0 未执行
                    // STATE_ERROR 1 下载错误
                    STATE_NONE, STATE_ERROR -> {
                        //下载中
                        state = STATE_DOWNLOADING
                        // 将按钮字段变为 暂停
                        binding.confirmText.text = getString(R.string.zy_download_pause)
                    }

                    // 当前处于下载状态
                    STATE_DOWNLOADING -> {
                        state = STATE_PAUSE
                        //更新按钮的文本
                        binding.confirmText.text = getString(R.string.zy_app_download)
                    }

                    // 点击暂停
                    STATE_PAUSE -> {
                        state = STATE_DOWNLOADING
                        binding.confirmText.text = getString(R.string.zy_download_pause)
                    }

                    // 下载完成
                    STATE_FINISH -> {
                        // FINISH stays as it is, so the listener receives STATE_FINISH again on
                        // every tap.
                        state = STATE_FINISH
                    }
                }
                //刷新网络状态
                updateNetworkHint()
                 getListener()?.onProgress(state)
            }

            // 给取消按钮设置点击事件
            binding.cancelImage.setOnClickListener{
                // The close icon does not dismiss the dialog. It reports STATE_PAUSE, resets the
                // label to download and then calls onStart on the listener.
                state = STATE_PAUSE
                getListener()?.onProgress(state)
                //更新按钮
                binding.apply {
                    confirmText.text = getString(com.evnotix.gamecenter.R.string.zy_app_download)
                }
                getListener()?.onStart()
            }
        }
    }

    override fun initIntent(): Boolean{
        arguments?.apply {
            updateInfo = getParcelable("EXTRA_SELF_UPDATE_INFO")
        }
        return super.initIntent() && updateInfo != null
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        GlobalScope.launch(Dispatchers.Main) {
            updateInfo?.apply {
                binding.run {
                    //设置升级的标题
                    this.titleText.text = this@apply.mTitle
                    //设置升级的内容
                    this.contentText.text = this@apply.mContent + "\n"
                    //设置升级的大小和版本信息
                    this.pkgInfoText.text = buildString {
                        append("版本：")
                        append(this@apply.mVersionName.toString())
                        append("\n")
                        append("大小：")
                        // Dividing by 1024 twice gives whole megabytes, rounded down. For example,
                        // 52,428,800 bytes shows as 50M, and anything under 1,048,576 bytes shows
                        // as 0M.
                        append(this@apply.totalSize / 1024 / 1024)
                        append("M")
                    }
                    //根据state设置按钮文字，4 表示可以安装
                    confirmText.text = if (this@apply.downloadState == 4) {
                        // This branch runs when downloadState is 4. Setting STATE_FINISH makes the
                        // next confirm tap keep the finished state; for any other value,
                        // AppUtils.isCustomRom picks the label.
                        this@ForceUpdateDialog.state = STATE_FINISH
                        getString(com.evnotix.gamecenter.R.string.zy_install_now)
                    } else {
                        if (AppUtils.isCustomRom()) {
                            getString(com.evnotix.gamecenter.R.string.zy_fonce_update_tv_confirm)
                        } else {
                            getString(com.evnotix.gamecenter.R.string.zy_app_download)
                        }

                    }
                }
            }
            updateNetworkHint()
        }
    }

    //显示下载失败的view
    fun onDownloadFailed() {
        GlobalScope.launch(Dispatchers.Main) {
            // A paused download is not turned into an error. Otherwise the hint and retry label
            // appear, the listener receives STATE_PAUSE rather than STATE_ERROR, and the next
            // confirm tap restarts from the error branch.
            if (state != STATE_PAUSE) {
                binding.trafficDownloadText.apply {
                    visibility = View.VISIBLE
                    text = getString(com.evnotix.gamecenter.R.string.zy_checking_network_settings)
                }

                binding.confirmText.text = getString(R.string.zy_dialog_network_retry)
                listener?.onProgress(STATE_PAUSE)
                state = STATE_ERROR
            }
        }
    }

    override fun isCanceledOnTouchOutside(): Boolean = false
    override fun shouldCancel(): Boolean = false
    override fun getGravity(): Int =  Gravity.BOTTOM
}
