/*
 * Exposes a LiveData slot for a wrapped recommendation response; it starts empty, and observers
 * see whatever a caller later posts.
 */
package com.obtezo.gamecenter.module.appupdate.activity

import androidx.lifecycle.MutableLiveData

import com.obtezo.gamecenter.network.base.BaseResult
import com.obtezo.gamecenter.network.base.BaseViewModel
import com.obtezo.gamecenter.network.response.GetIntelligentRecommendResp

class MarketUpdateViewModel : BaseViewModel() {
    val recommendResult = MutableLiveData<BaseResult<GetIntelligentRecommendResp>>()
}
