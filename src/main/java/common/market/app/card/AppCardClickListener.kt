/*
 * Routes a click on an app card's download button by the button's downLoadState, then redraws the
 * card's row. States 1 and 6 pause, 3 passes the stored download info to ButtonStateHelper with
 * "visible", 4 opens the app and 5 does nothing. Any other state, including a view that is not a
 * DownLoadProgressButton, starts a download through the weakly held callback with this card's app,
 * topic and ad data.
 */
package common.market.app.card

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evnotix.gamecenter.base.resp.AppCardInfo
import com.evnotix.gamecenter.download.CardCallback
import com.evnotix.gamecenter.download.util.AccessibilityUtil
import com.evnotix.gamecenter.widget.DownLoadProgressButton
import lib.kit.core.ui.binding.adapter.ButtonStateHelper
import java.lang.ref.WeakReference

/**
 * The download button of an app card: by the button's state it pauses the download, installs the
 * downloaded APK, opens the installed app, or asks the host (through [callback]) to download it.
 */
class AppCardClickListener(
    private val context: Context,
    private val app: AppCardInfo?,
    private val callback: WeakReference<CardCallback>?,
    private val topicId: String?,
    private val type: String?,
    private val onlyWifi: Boolean,
    private val dlCallback: String?,
    private val adType: Int,
    private val resType: Int,
    private val hot: Int?,
    private val position: Int,
    private val businessType: Int?,
    private val adapter: BaseQuickAdapter<*, *>
) : View.OnClickListener {

    override fun onClick(v: View) {
        // A null app makes the click a no-op, with no redraw.
        val app = app ?: return
        when ((v as? DownLoadProgressButton)?.downLoadState) {
            // If the host behind the weak reference is gone, the pause is skipped silently, but
            // the row is still redrawn.
            1, 6 -> callback?.get()?.downloadPause(app.packageName, app.versionCode)
            3 -> ButtonStateHelper.updateDownloadInfo(
                context, ButtonStateHelper.getDownloadInfo(context, app.packageName, app.versionCode), "visible"
            )
            4 -> AccessibilityUtil.openApp(context, app.packageName)
            // Returning here skips notifyItemChanged, so state 5 leaves the row as it is.
            5 -> return
            else -> callback?.get()?.startDownloadApp(
                app.packageName, app.apkName, null, app.fileMd5, app.downloadUrl, topicId, type,
                app.versionCode, app.apkId, app.fileSize,
                if (dlCallback.isNullOrEmpty()) app.yybDlCallback else dlCallback,
                null, adType, app.icon, if (onlyWifi) 1 else 0, hot ?: 0, position, businessType ?: 0
            )
        }
        // Redraws the adapter position given when the listener was built, not the holder's current
        // position.
        adapter.notifyItemChanged(position)
    }
}
