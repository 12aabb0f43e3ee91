/*
 * Holds the main screen's remote data: each load method hands a repository call built with a new
 * BaseReq to the inherited request helper, together with one private MutableLiveData, and
 * observers read the matching read-only LiveData view. The three loads are independent and can be
 * called in any order. A repeated call targets the same holder, so observers see the newest
 * result. countMap is a public mutable holder that nothing in this class writes.
 */
package com.obtezo.gamecenter.module.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obtezo.gamecenter.network.base.BaseResult
import com.obtezo.gamecenter.network.base.BaseViewModel
import com.obtezo.gamecenter.network.request.BaseReq
import com.obtezo.gamecenter.network.response.ConfigurationInfoResp
import com.obtezo.gamecenter.network.response.GeneralizeCommonResp
import com.obtezo.gamecenter.network.response.GetCMSMarketFrameResp
import com.obtezo.gamecenter.network.source.Injection

class MainViewModel : BaseViewModel() {

    //市场框架
    private val marketFrameResult = MutableLiveData<BaseResult<GetCMSMarketFrameResp>>()
    val marketFrameLiveData: LiveData<BaseResult<GetCMSMarketFrameResp>> = marketFrameResult

    //产品的配置
    private val configurationResult = MutableLiveData<BaseResult<ConfigurationInfoResp>>()
    val configurationLiveData: LiveData<BaseResult<ConfigurationInfoResp>> = configurationResult

    //推广数据
    private val generalizeResult = MutableLiveData<BaseResult<GeneralizeCommonResp>>()
    val generalizeLiveData: LiveData<BaseResult<GeneralizeCommonResp>> = generalizeResult

    // 按key统计的数量
    var countMap = MutableLiveData<HashMap<String,Int>>()

    /**
     * 请求-市场框架
     */
    fun loadMarketFrame() {
        request({
            Injection.provideRepository().getMarketFrameInfo(BaseReq())
        }, marketFrameResult)
    }

    /**
     * 请求-产品的配置
     */
    fun loadConfiguration() {
        request({
            Injection.provideRepository().queryConfiguration(BaseReq())
        }, configurationResult)
    }

    /**
     * 请求-首页悬浮数据
     */
    fun getHomeSuspensionData() {
        // The floating home data is delivered through generalizeResult, so observers of
        // generalizeLiveData receive it.
        request({
            Injection.provideRepository().getHomeSuspensionData(BaseReq())
        }, generalizeResult)
    }

}
