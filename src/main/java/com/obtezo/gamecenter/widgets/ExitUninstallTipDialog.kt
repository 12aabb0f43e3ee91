/*
 * A dialog fragment that reads tip_type in initView. For type 0 it gathers pending tasks through
 * findUninstallable and dismisses itself when there are none; any other type dismisses
 * immediately. The left button stores the "getPoint" flag and calls onConfirm. The right button
 * calls onCancel and, for type 0, passes up to eight pending tasks to deleteApk. A listener must
 * be set through setListener before clicks for it to be notified.
 */
package com.obtezo.gamecenter.widgets

import android.content.Context
import android.view.View
import install.AppInstallChecker
import com.obtezo.gamecenter.base.dialog.BaseVBDialogFragment
import com.obtezo.gamecenter.databinding.ZyMarketExitUninstallTipBinding
import com.obtezo.gamecenter.utils.AppInstallHelper
import com.obtezo.gamecenter.utils.AppUtils
import com.evnotix.gamecenter.R
import app.download3.DownloadServiceLauncher
import app.download3.DownloadTask
import app.download5.DownloadManager

/**
 * Exit confirmation. With tip_type 0 it lists finished downloads whose version is
 * not installed yet and whose APK file still exists.
 */
class ExitUninstallTipDialog : BaseVBDialogFragment<ZyMarketExitUninstallTipBinding>() {

    private var listener: OnExitTipListener? = null
    private var tipType: Int = 0
    private var pendingApps: List<DownloadTask> = ArrayList()

    companion object {
        // Returns an empty list when the download list is null or empty; otherwise results keep
        // getDownloadList's order.
        fun findUninstallable(context: Context): List<DownloadTask> {
            val list = ArrayList<DownloadTask>()
            val all = DownloadServiceLauncher.getDownloadList(context)
            if (all.isNullOrEmpty()) return list

            for (task in all) {
                if (task.state2 == 4) {
                    if (!AppInstallChecker.isVersionInstalled(
                            context, task.pkgName, task.versionCode)
                    ) {
                        val apkFile = task.apkFile
                        if (apkFile != null && apkFile.exists()) {
                            list.add(task)
                        }
                    }
                }
            }
            return list
        }
    }

    override fun initData() {

    }

    override fun initView() {
        arguments?.let {
            // Missing arguments leave tipType at 0, which takes the pending-app path.
            tipType = it.getInt("tip_type", 0)
        }

        when (tipType) {
            0 -> {
                pendingApps = findUninstallable(requireContext())
                if (pendingApps.isEmpty()) {
                    // dismiss does not return from initView, so the text and buttons below are
                    // still bound.
                    dismiss()
                }
            }
            1 -> {
                dismiss()
            }
            else -> {
                dismiss()
            }
        }

        // 设置显示文本
        binding.tipText.text = if (tipType == 0) {
            getString(R.string.zy_market_exit_not_install_tip)
        } else {
            getString(R.string.zy_market_confirm_exit_app)
        }

        // 左侧按钮固定为退出
        binding.leftButton.setText(R.string.zy_dialog_exit)
        binding.leftButton.setOnClickListener(this::onConfirmClick)

        // 右侧按钮
        binding.rightButton.text = if (tipType == 0) getString(R.string.zy_app_install) else getString(R.string.zy_cancel)
        binding.rightButton.setOnClickListener(this::onCancelClick)
    }

    private fun onConfirmClick(view: View) {
        // The flag is written through AppUtils before the listener is notified and the dialog
        // closes.
        AppUtils.putBoolean(context, "getPoint", true)
        listener?.onConfirm()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        listener?.onCancel()
        // The listener is told about the cancel before any task is processed.
        when (tipType) {
            0 -> {
                if (pendingApps.isNotEmpty()) {
                    // At most eight tasks are handled; for example, 12 pending tasks process only
                    // the first 8.
                    for (i in 0 until Math.min(8, pendingApps.size)) {
                        deleteApk(pendingApps[i])
                    }
                }
            }
            1 -> {
                // do nothing
            }
        }
        dismiss()
    }

    fun setListener(listener: OnExitTipListener) {
        this.listener = listener
    }


    /**
     * Extends the base dialog's DismissListener, so implementers also receive that interface's
     * callbacks.
     */
    interface OnExitTipListener: BaseVBDialogFragment.DismissListener {
        fun onConfirm()
        fun onCancel()

    }
    /**
     * Skips a null task or one whose APK file is absent. Otherwise it deletes the task through
     * DownloadManager and then passes the same task to AppInstallHelper.startSystemInstall. Any
     * exception is caught and ignored, so onCancelClick's loop moves on to the next task.
     */
    fun deleteApk(task: DownloadTask?) {
        if (task != null) {
            try {
                val apkFile = task.apkFile
                if (apkFile != null && apkFile.exists()) {
                    DownloadManager.getInstance().deleteTask(task)
                    AppInstallHelper.startSystemInstall(context, task)
                }
            } catch (e: Exception) {
            }
        }
    }
}
