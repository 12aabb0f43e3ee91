/*
 * Loads the signed-in user's reservation list for MyReserveActivity. The repository call runs
 * through the inherited request helper, and its result goes into a private mutable LiveData that
 * is exposed only as read-only result.
 */
package com.obtezo.gamecenter.module.mine.reserve

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obtezo.gamecenter.network.base.BaseResult
import com.obtezo.gamecenter.network.base.BaseViewModel
import com.obtezo.gamecenter.network.request.BaseReq
import com.obtezo.gamecenter.network.response.MyReservationResp
import com.obtezo.gamecenter.network.source.Injection
import kotlinx.coroutines.Job

class MyReserveViewModel : BaseViewModel() {
    private val mutableResult: MutableLiveData<BaseResult<MyReservationResp>> =
        MutableLiveData()
    val result: LiveData<BaseResult<MyReservationResp>> = mutableResult

    /**
     * Returns the started Job; each call issues a fresh request and updates the same LiveData.
     */
    fun loadMyReserve(): Job {
        return request({ Injection.provideRepository().getMyReserve(BaseReq()) }, mutableResult, true)
    }
}
