/*
 * Keeps the download center's rows both in a list for display and in a map for lookup by package
 * and channel, and publishes the list through downloadList. loadDownloadList rebuilds both from
 * UserDownSDK; the update, remove and mark methods only act on rows whose key it already put in
 * the map and silently ignore others. Each change posts the same list instance with postValue, so
 * these methods may be called from any thread.
 */
package com.evnotix.gamecenter.ui.download

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnotix.gamecenter.ZYApp
import com.evnotix.gamecenter.base.BaseViewModel
import com.evnotix.gamecenter.ui.download.bean.DownloadCenterBean
import common.app.core.download.model.DownloadEventInfo
import market.app.main.download.util.MarketUtils
import market.sdk.userdown.core.event.api.UserDownSDK

class DownloadCenterViewModel : BaseViewModel() {

    private val downloadListData = MutableLiveData<List<DownloadCenterBean>>()
    val downloadList: LiveData<List<DownloadCenterBean>> = downloadListData

    /**
     * Every bean here is also in beanMap under its key; the add and remove paths change both
     * together.
     */
    private var beanList: MutableList<DownloadCenterBean> = mutableListOf()
    // keyed by "<pkgName>_<channel>"
    private var beanMap: MutableMap<String, DownloadCenterBean> = mutableMapOf()

    private var context: Context = ZYApp.getContext()

    fun onResume() {}

    fun onPause() {}

    fun onDestroy() {}

    fun applyDownloadEvent(info: DownloadEventInfo?) {
        if (info == null) {
            return
        }
        // For example, pkgName "com.example.game" on channel 3 gives the key "com.example.game_3".
        val key = "${info.pkgName.orEmpty()}_${info.channel}"
        val bean = beanMap[key]
        if (bean != null) {
            bean.downloadEventInfo = info
            // Recomputes the bean's display fields from the new event before the list is posted
            // again.
            bean.refreshDisplayInfo(true)
            downloadListData.postValue(beanList)
        }
    }

    fun updateDownloadEvent(info: DownloadEventInfo?) {
        if (info == null) {
            return
        }
        val key = "${info.pkgName}_${info.channel}"
        val bean = beanMap[key]
        if (bean != null) {
            bean.downloadEventInfo = info
            bean.refreshDisplayInfo(true)
            downloadListData.postValue(beanList)
        }
    }

    fun removeDownloadEvent(info: DownloadEventInfo?) {
        if (info == null) {
            return
        }
        val key = "${info.pkgName}_${info.channel}"
        // Unknown keys end the call without posting, so observers see no change.
        val bean = beanMap[key] ?: return
        beanMap.remove(key)
        beanList.remove(bean)
        downloadListData.postValue(beanList)
    }

    fun loadDownloadList() {
        beanMap.clear()
        beanList.clear()
        beanList = mutableListOf()
        val list = UserDownSDK.getAllUserDownEvent(context)
        for (info in list) {
            // Status 4 rows are kept only when the APK file exists and MarketUtils.needInstall
            // reports true; rows with installStatus 7 or 9 are dropped, and all others are kept
            // with true as the bean's second argument.
            val bean = when {
                info.status == 4 -> {
                    val file = info.apkFile
                    if (file.exists() && MarketUtils.needInstall(context, info.pkgName, info.channel))
                        DownloadCenterBean(info, false)
                    else
                        null
                }
                info.installStatus == 7 || info.installStatus == 9 -> null
                else -> DownloadCenterBean(info, true)
            }
            if (bean != null) {
                beanList.add(bean)
                // A later event with the same package and channel replaces the map entry while the
                // earlier bean stays in the list.
                val key = "${info.pkgName}_${info.channel}"
                beanMap[key] = bean
            }
        }
        downloadListData.postValue(beanList)
    }

    fun markFileExists(info: DownloadEventInfo?) {
        if (info == null) {
            return
        }
        val key = "${info.pkgName}_${info.channel}"
        val bean = beanMap[key]
        bean?.setDisplayFileExist()
        // Posts even when no bean matched the key.
        downloadListData.postValue(beanList)
    }

    /**
     * Returns the removed row's display name, or an empty string when no row has that key.
     */
    fun removeAppAndGetName(pkgName: String?, channel: Int): String? {
        val key = "${pkgName.orEmpty()}_${channel}"
        val bean = beanMap.remove(key)
        if (bean != null) {
            beanList.remove(bean)
            downloadListData.postValue(beanList)
            return bean.displayAppName
        }
        return ""
    }

    fun markPaused(pkgName: String?, channel: Int) {
        val key = "${pkgName.orEmpty()}_${channel}"
        val bean = beanMap[key]
        if (bean != null) {
            // Changes only the stored status to 6, without calling refreshDisplayInfo, so display
            // fields derived from the status keep their earlier values.
            bean.downloadEventInfo.status = 6
            downloadListData.postValue(beanList)
        }
    }

    /**
     * Empties both collections and posts the now-empty list.
     */
    fun clearAll() {
        beanList.clear()
        beanMap.clear()
        downloadListData.postValue(beanList)
    }
}
