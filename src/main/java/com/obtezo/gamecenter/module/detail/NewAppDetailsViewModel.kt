/*
 * Holds the network-backed state for an app detail screen. Most public methods build or take a
 * request object and hand a repository call, together with one of the private MutableLiveData
 * holders, to the inherited request helper; screens observe the matching read-only LiveData
 * property for the result. The two suspend methods skip LiveData and return the repository
 * response directly, so the caller supplies the coroutine and deals with any exception. The
 * repository is fetched from Injection on every call, so this class keeps no state beyond the
 * LiveData holders.
 */
package com.obtezo.gamecenter.module.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.obtezo.gamecenter.app.MarketApplication
import com.obtezo.gamecenter.network.SenderDataProvider
import com.obtezo.gamecenter.network.base.BaseResult
import com.obtezo.gamecenter.network.base.BaseViewModel
import com.obtezo.gamecenter.network.request.BaseReq
import com.obtezo.gamecenter.network.request.GetApkDetailReq
import com.obtezo.gamecenter.network.request.RecommendReq
import com.obtezo.gamecenter.network.request.ReserveOperationReq
import com.obtezo.gamecenter.network.response.DeleteCommentResp
import com.obtezo.gamecenter.network.response.GeneralizeCommonResp
import com.obtezo.gamecenter.network.response.GetApkDetailResp
import com.obtezo.gamecenter.network.response.GetCommentListResp
import com.obtezo.gamecenter.network.response.GetIntelligentRecommendResp
import com.obtezo.gamecenter.network.response.LikeOrDislikeCommentResp
import com.obtezo.gamecenter.network.response.RecommendResp
import com.obtezo.gamecenter.network.response.ReserveOperationResp
import com.obtezo.gamecenter.network.source.Injection

class NewAppDetailsViewModel : BaseViewModel() {

    /**
     * Each result uses a private mutable holder and a public read-only view of it, so only this
     * view model can publish values while screens can only observe them.
     */
    private val packageDetailResult = MutableLiveData<BaseResult<GetApkDetailResp>>()
    val packageDetail: LiveData<BaseResult<GetApkDetailResp>> = packageDetailResult

    /**
     * This holder carries the same response type as packageDetail but is filled by a different
     * repository call, so observers tell the two sources apart only by which property they watch.
     */
    private val trackDetailResult = MutableLiveData<BaseResult<GetApkDetailResp>>()
    val trackDetail: LiveData<BaseResult<GetApkDetailResp>> = trackDetailResult

    private val generalizeResult = MutableLiveData<BaseResult<GeneralizeCommonResp>>()
    val generalize: LiveData<BaseResult<GeneralizeCommonResp>> = generalizeResult

    private val reserveResult = MutableLiveData<BaseResult<ReserveOperationResp>>()
    val reserve: LiveData<BaseResult<ReserveOperationResp>> = reserveResult

    private val intelligentRecommendResult =
        MutableLiveData<BaseResult<GetIntelligentRecommendResp>>()

    private val commentListResult = MutableLiveData<BaseResult<GetCommentListResp>>()
    private val moreCommentListResult = MutableLiveData<BaseResult<GetCommentListResp>>()

    private val likeCommentResult = MutableLiveData<BaseResult<LikeOrDislikeCommentResp>>()
    private val deleteCommentResult = MutableLiveData<BaseResult<DeleteCommentResp>>()

    private val recommendResult = MutableLiveData<BaseResult<RecommendResp>>()
    val recommend: LiveData<BaseResult<RecommendResp>> = recommendResult

    fun requestPackageAppDetail(req: GetApkDetailReq) {
        request({ Injection.provideRepository().getPackageAppDetail(req) }, packageDetailResult)
    }

    /**
     * Builds a fresh request on every call; the label is forwarded exactly as given.
     */
    fun requestRecommend(scenesType: Int, label: String) {
        val req = RecommendReq()
        req.scenesType = scenesType
        req.label = label
        request({ Injection.provideRepository().getRecommend(req) }, recommendResult)
    }

    fun requestTrackDetail(req: GetApkDetailReq) {
        request({ Injection.provideRepository().getTrackDataAppDetail(req) }, trackDetailResult)
    }

    /**
     * Terminal info is generated from the application's root context each time a reservation is
     * sent, not cached.
     */
    fun reserve(resId: Int) {
        val req = ReserveOperationReq()
        req.setResId(resId)
        req.setTerminalInfo(SenderDataProvider.generateTerminalInfo(MarketApplication.getRootContext()))
        request({ Injection.provideRepository().reserveOperation(req) }, reserveResult)
    }

    /**
     * Unlike the methods above, nothing is published to LiveData; the response or any thrown
     * exception goes straight back to the caller.
     */
    suspend fun getIntelligentRecommend(
        firstPackName: String,
        firstLabel: String,
        site: Int
    ): GetIntelligentRecommendResp =
        Injection.provideRepository().getIntelligentRecommend(firstPackName, firstLabel, site)

    /**
     * Sends a plain BaseReq with no fields set by this method.
     */
    suspend fun getSuspensionData(): GeneralizeCommonResp {
        val req = BaseReq()
        return Injection.provideRepository().getSuspensionData(req)
    }
}
