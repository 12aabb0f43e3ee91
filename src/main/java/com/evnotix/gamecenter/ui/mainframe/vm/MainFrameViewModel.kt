/*
 * Feeds the main frame screen two streams. Main frame info is fetched through requestLiveData into
 * a private LiveData that is exposed read-only. Self-update results are written by
 * SelfUpdateManager into selfUpdateState.
 */
package com.evnotix.gamecenter.ui.mainframe.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnotix.gamecenter.base.BaseViewModel
import com.evnotix.gamecenter.base.req.BaseReq
import com.evnotix.gamecenter.base.resp.MainFrameBean
import com.evnotix.gamecenter.base.resp.SelfUpdateBean
import com.evnotix.gamecenter.selfupdate.SelfUpdateManager
import com.evnotix.gamecenter.selfupdate.SelfUpdateSource
import common.app.core.data.Resource
import com.evnotix.gamecenter.data.repository.ApiRepository
class MainFrameViewModel : BaseViewModel() {
    private val mainFrameState = MutableLiveData<Resource<MainFrameBean>>()
    val mainFrame: LiveData<Resource<MainFrameBean>> = mainFrameState

    /**
     * Kept public and mutable because it is handed as-is to SelfUpdateManager.checkSelfUpdate as
     * the target that receives results.
     */
    val selfUpdateState = MutableLiveData<Resource<SelfUpdateBean>>()

    fun checkSelfUpdate() {
        // onNetworkChanged() runs first, and checkSelfUpdate is called on the object it returns,
        // with the source tagged FROM_MAIN_RESUME.
        SelfUpdateManager.onNetworkChanged().checkSelfUpdate(SelfUpdateSource.FROM_MAIN_RESUME, selfUpdateState)
    }

    /**
     * A fresh argument-less BaseReq is built on every call.
     */
    fun requestMainFrameInfo() = requestLiveData({
        ApiRepository.getMainFrameInfo(BaseReq())
    }, mainFrameState, autoTip = true)
}
