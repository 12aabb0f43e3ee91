/*
 * Wraps the download page's server calls and publishes their results as LiveData. App-detail
 * requests run only while canRequest holds true, and that flag is handed to the base request
 * helper together with the result holder. Reservation requests are not gated by that flag.
 */
package com.obtezo.gamecenter.common.web.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obtezo.gamecenter.app.MarketApplication
import com.obtezo.gamecenter.network.SenderDataProvider
import com.obtezo.gamecenter.network.base.BaseResult
import com.obtezo.gamecenter.network.base.BaseViewModel
import com.obtezo.gamecenter.network.request.GetApkDetailReq
import com.obtezo.gamecenter.network.request.ReserveOperationReq
import com.obtezo.gamecenter.network.response.GetApkDetailResp
import com.obtezo.gamecenter.network.response.ReserveOperationResp
import com.obtezo.gamecenter.network.source.Injection

/**
 * 下载网页需要与服务器交互的功能在这里封装
 **/
class DownloadWebViewModel : BaseViewModel() {
    private val mutableDetail = MutableLiveData<BaseResult<GetApkDetailResp>>()
    /**
     * Starts true; requestAppDetail issues a call only while it is true.
     */
    private val canRequest = MutableLiveData(true)
    /**
     * Read-only view of mutableDetail returned by getDetail, so observers cannot post results.
     */
    private val detail: LiveData<BaseResult<GetApkDetailResp>> = mutableDetail

    fun requestAppDetail(req: GetApkDetailReq) {
        if (canRequest.value == true) {
            request({
                Injection.provideRepository().getTrackDataAppDetail(req)
            }, mutableDetail, canRequest)
        }
    }

    fun getDetail(): LiveData<BaseResult<GetApkDetailResp>> {
        return detail
    }

    private val reserveResult = MutableLiveData<BaseResult<ReserveOperationResp>>()

    /**
     * Each call sends a new reservation carrying terminal info from the application's root
     * context.
     */
    fun reserve(resId: Int) {
        val req = ReserveOperationReq()
        req.resId = resId
        req.terminalInfo =
            SenderDataProvider.generateTerminalInfo(MarketApplication.getRootContext())
        request({
            Injection.provideRepository().reserveOperation(req)
        }, reserveResult)
    }
}
