/*
 * Holds the one-key app info request state: the UI observes result, and getOneKeyAppInfo hands a
 * repository call plus mutableResult to the inherited request helper.
 */
package com.obtezo.gamecenter.module.onekey.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obtezo.gamecenter.network.base.BaseResult
import com.obtezo.gamecenter.network.base.BaseViewModel
import com.obtezo.gamecenter.network.request.BaseReq
import com.obtezo.gamecenter.network.response.GetOneKeyAppInfoResp
import com.obtezo.gamecenter.network.source.Injection

class OneKeyViewModel : BaseViewModel() {

    private val mutableResult =
        MutableLiveData<BaseResult<GetOneKeyAppInfoResp>>()
    val result: LiveData<BaseResult<GetOneKeyAppInfoResp>> = mutableResult

    fun getOneKeyAppInfo() {
        // Each call builds a fresh, empty BaseReq.
        request({ Injection.provideRepository().getOneKeyAppInfo(BaseReq()) }, mutableResult)
    }
}
