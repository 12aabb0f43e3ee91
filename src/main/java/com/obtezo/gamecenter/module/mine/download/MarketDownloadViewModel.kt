/*
 * Holds the live data for a download screen: getUpdateHotRecommend and getIntelligentRecommend
 * each run a repository call through the inherited request helper and deliver the wrapped response
 * into searchHotResult or intelligentResult, which observers watch. The other properties are plain
 * mutable state with no logic here.
 */
package com.obtezo.gamecenter.module.mine.download

import androidx.lifecycle.MutableLiveData
import app.download3.DownloadTask
import com.obtezo.gamecenter.dialog.AppInstallManageDialogFragment
import com.obtezo.gamecenter.network.base.BaseResult
import com.obtezo.gamecenter.network.base.BaseViewModel
import com.obtezo.gamecenter.network.request.BaseReq
import com.obtezo.gamecenter.network.response.GetIntelligentRecommendResp
import com.obtezo.gamecenter.network.response.GetSearchHotRecommendResp
import com.obtezo.gamecenter.network.source.Injection

class MarketDownloadViewModel : BaseViewModel() {

    var loaded = false

    var currentTask: DownloadTask? = null

    val searchHotResult: MutableLiveData<BaseResult<GetSearchHotRecommendResp>> = MutableLiveData()
    val intelligentResult: MutableLiveData<BaseResult<GetIntelligentRecommendResp>> = MutableLiveData()

    var installState: MutableLiveData<AppInstallManageDialogFragment.ActionCallback> =
        MutableLiveData()

    var enabled = true

    fun getUpdateHotRecommend() =
        request({ Injection.provideRepository().getUpdateHotRecommend(BaseReq()) }, searchHotResult)

    /**
     * The three arguments are passed unchanged to the repository call, and its result lands in
     * intelligentResult.
     */
    fun getIntelligentRecommend(firstPackName: String, firstLabel: String, site: Int) =
        request({
            Injection.provideRepository().getIntelligentRecommend(firstPackName, firstLabel, site)
        }, intelligentResult)
}
