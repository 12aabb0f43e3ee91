/*
 * Sends the logout and sign-out requests through the repository and exposes each outcome as its
 * own read-only live data, so a view can tell the two apart.
 */
package com.obtezo.gamecenter.module.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obtezo.gamecenter.network.base.BaseResult
import com.obtezo.gamecenter.network.base.BaseViewModel
import com.obtezo.gamecenter.network.request.BaseReq
import com.obtezo.gamecenter.network.request.LogoutReq
import com.obtezo.gamecenter.network.response.BaseInfo
import com.obtezo.gamecenter.network.source.Injection

class SettingViewModel : BaseViewModel() {

    private val mutableSignOutResult: MutableLiveData<BaseResult<BaseInfo>> = MutableLiveData()
    val signOutResult: LiveData<BaseResult<BaseInfo>> = mutableSignOutResult

    private val mutableLogoutResult: MutableLiveData<BaseResult<BaseInfo>> = MutableLiveData()
    val logoutResult: LiveData<BaseResult<BaseInfo>> = mutableLogoutResult

    /**
     * The token is placed in a LogoutReq, and the answer goes to logoutResult.
     */
    fun logout(token: String) {
        val req = LogoutReq().apply {
            this.token = token
        }
        request({ Injection.provideRepository().logout(req) }, mutableLogoutResult)
    }


    fun signOut() {
        // Sign-out sends a plain BaseReq with no fields set here, and its answer goes to
        // signOutResult.
        val req = BaseReq()
        request({ Injection.provideRepository().signOut(req) }, mutableSignOutResult)
    }

}
