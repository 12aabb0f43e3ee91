package com.obtezo.gamecenter.module.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obtezo.gamecenter.network.base.BaseResult
import com.obtezo.gamecenter.network.base.BaseViewModel
import com.obtezo.gamecenter.network.request.BaseReq
import com.obtezo.gamecenter.network.response.SplashResp
import com.obtezo.gamecenter.network.source.Injection

class SplashViewModel : BaseViewModel() {
    private val splashData = MutableLiveData<BaseResult<SplashResp>>()
    val splashResult: LiveData<BaseResult<SplashResp>> = splashData

    /**
     * The returned value and the one posted to splashResult come from the same call. A null result
     * is returned as an Error.
     */
    suspend fun getSplash(): BaseResult<SplashResp> {
        return Injection.provideRepository()?.getSplash(BaseReq())
            ?.let { BaseResult.Success(it) }
            ?.also { splashData.postValue(it) } ?: BaseResult.Error(NullPointerException("splash"))

    }

}
