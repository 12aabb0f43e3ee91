/*
 * Runs a forced self-update. A dialog built from the update info lets the user start, pause or
 * install the download. The same object also receives the button codes from its dialogs and the
 * downloader's progress, finish and error callbacks. Work started from these callbacks is posted
 * to the main thread through GlobalScope. After release clears the activity and dialog, the dialog
 * calls do nothing, and cancel shuts the whole app down.
 */
package com.obtezo.gamecenter.module.updateself

import androidx.fragment.app.FragmentActivity

import com.obtezo.gamecenter.module.updateself.download.ForcedDownloadManager
import com.obtezo.gamecenter.module.updateself.view.DownloadRetentionDialog
import com.obtezo.gamecenter.module.updateself.view.ForceUpdateDialog
import com.obtezo.gamecenter.report.AnalyticsManage
import com.obtezo.gamecenter.utils.ActivityStackManager
import com.obtezo.gamecenter.utils.ToastUtils

import com.evnotix.gamecenter.R

import java.util.HashMap

import kotlin.system.exitProcess

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import app.callback2.Cancellable
import app.callback2.CountListener
import app.callback2.StatusCallback

class ForceUpdateManager(activity: FragmentActivity, selfUpdateInfo: SelfUpdateInfo) : StatusCallback,
    CountListener, Cancellable {
    /**
     * Nullable so that release can drop it, and every use goes through a safe call.
     */
    private var activity: FragmentActivity? = activity
    private var updateDialog: ForceUpdateDialog? = null
    private var downloadManager: ForcedDownloadManager? = null
    private var updateInfo: SelfUpdateInfo? = selfUpdateInfo

    /**
     * Reports a cancel click with selfUpdateType "1", then shows the retention dialog instead of
     * closing.
     */
    override fun onStart() {
        val params = HashMap<String, Any?>()
        params["selfUpdateType"] = "1"
        AnalyticsManage.reportClickEventWithParams("cancelSelfUpdate", params)
        showRetentionDialog()
    }

    /**
     * Installs from updateInfo with the last flag true, while onFinish passes false.
     */
    override fun onStart2() {
        GlobalScope.launch(Dispatchers.Main) {
            SelfUpdateUtil.installApk(updateInfo, true, true)
        }
    }


    /**
     * Posted to the main thread because the dialog is a UI component.
     */
    override fun onProgress(progress: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            updateDialog?.updateProgress(progress)
        }
    }

    /**
     * Reports the finish and the start of install, then installs only when updateInfo is present.
     */
    override fun onFinish() {
        GlobalScope.launch(Dispatchers.Main) {
            AnalyticsManage.reportSelfUpdateDownloadFinish("1")
            AnalyticsManage.reportSelfUpdateStartInstall("1", "1")
            if (updateInfo != null) {
                SelfUpdateUtil.installApk(updateInfo, true, false)
            }
        }
    }

    /**
     * With no network it only shows a toast, and no download starts.
     */
    override fun onComplete() {
        if (!SelfUpdateUtil.isNetworkConnected(activity)) {
            ToastUtils.showShortToast(activity?.getString(R.string.zy_checking_network_settings))
            return
        }
        startDownload()
        startForcedDownload()
    }

    // Handles the state of the dialog's download button
    override fun onProgress(integer: Int?) {
        // Code 2 starts the download, 3 pauses it and 4 installs. Any other value, including null,
        // is ignored.
        if (integer == 2) {
            startDownload()
            startForcedDownload()
        } else if (integer == 3) {
            downloadManager?.pause()
        } else if (integer == 4) {
            SelfUpdateUtil.installApk(updateInfo, true, true)
        }
    }

    override fun onError(error: String) {
        updateDialog?.onDownloadFailed()
    }

    /**
     * If updateInfo is null, no dialog is built, and a dialog left from an earlier call is shown
     * again if one exists.
     */
    fun showForceUpdateDialog() {
        activity?.let {
            updateInfo?.let { selfUpdateInfo ->
                val dialog = ForceUpdateDialog.newInstance(selfUpdateInfo)
                dialog.setListener(this)
                updateDialog = dialog
            }
            updateDialog?.showDialog(it)
        }
    }

    /**
     * Keeps one ForcedDownloadManager across calls, so a start after a pause goes through the same
     * instance that pause acted on.
     */
    fun startForcedDownload() {
        if (downloadManager == null) {
            downloadManager = ForcedDownloadManager()
        }
        updateInfo?.let {
            downloadManager?.start(it, this)
        }
    }

    fun showRetentionDialog() {
        activity?.let {
            val dialog = DownloadRetentionDialog()
            dialog.setListener(this)
            dialog.showDialog(it)
        }
    }

    fun hideDialogProgress() {
        updateDialog?.hideProgress()
    }

    /**
     * Does not stop the download. Later callbacks find updateDialog null and leave the screen
     * unchanged.
     */
    fun release() {
        updateDialog?.dismissAllowingStateLoss()
        activity = null
        updateDialog = null
    }

    /**
     * Finishes every activity the stack manager tracks, then ends the process with status 0.
     */
    override fun cancel() {
        ActivityStackManager.getInstance().finishAll()
        exitProcess(0)
    }

    /**
     * Reports a "selfUpdateNow" click and the download start, then switches the dialog to its
     * downloading state.
     */
    fun startDownload() {
        GlobalScope.launch(Dispatchers.Main) {
            val params = HashMap<String, Any?>()
            params["selfUpdateType"] = "1"
            AnalyticsManage.reportClickEventWithParams("selfUpdateNow", params)
            AnalyticsManage.reportSelfUpdateStartDownload("1", "1")
            updateDialog?.showDownloadingState()
        }
    }

    /**
     * Only switches the dialog to its downloading state. It reports nothing and starts no
     * download.
     */
    fun downloadContinue() {
        GlobalScope.launch(Dispatchers.Main) {
            updateDialog?.showDownloadingState()
        }
    }

}
