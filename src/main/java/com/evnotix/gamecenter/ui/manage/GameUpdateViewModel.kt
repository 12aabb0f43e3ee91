/*
 * Serves the game update screen from two sources: app detail info requested into updateState, and
 * an installed-app list built locally. The scan takes the entries from ButtonStateHelper and keeps
 * those that pass a status check and an AccessibilityUtil lookup. It fills in each kept entry's
 * label and then posts the list.
 */
package com.evnotix.gamecenter.ui.manage

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnotix.gamecenter.base.BaseViewModel
import com.evnotix.gamecenter.base.req.GameUpdateReq
import com.evnotix.gamecenter.base.resp.GameUpdateBean
import common.app.core.data.Resource
import com.evnotix.gamecenter.data.repository.ApiRepository
import common.app.core.download.model.DownloadEventInfo
import com.evnotix.gamecenter.download.util.AccessibilityUtil
import lib.kit.core.ui.binding.adapter.ButtonStateHelper

class GameUpdateViewModel : BaseViewModel() {
    val updateState = MutableLiveData<Resource<GameUpdateBean>>()

    private val appListState = MutableLiveData<List<DownloadEventInfo>>()
    val appList: LiveData<List<DownloadEventInfo>> = appListState

    fun loadAppDetailInfo(reqData: GameUpdateReq) = requestLiveData({ ApiRepository.getAppDetailInfo(reqData) }, updateState)

    /**
     * Uses postValue, so the scan may run off the main thread. The list is posted once after the
     * loop and is empty if no app qualifies.
     */
    fun scanInstalledApps(context: Context) {
        val list = mutableListOf<DownloadEventInfo>()
        for (app in ButtonStateHelper.getInstalledApps(context)) {
            val info = AccessibilityUtil.getAppInfoPair(context, app.packageName)
            // 7 marks an installed app
            if (app.status != 7 || info == null) continue
            // An entry whose lookup returned null was already dropped, so every posted app gets
            // the pair's second value as appLabel, overwriting any earlier label.
            app.appLabel = info.second
            list.add(app)
        }
        appListState.postValue(list)
    }
}
