/*
 * Turns the three login actions (sending a verification code, logging in with phone and code, and
 * flash login with a token) into request objects. Each repository call goes to the inherited
 * request helper together with its own LiveData. Observers watch the read-only LiveData views, so
 * each action's results arrive on a separate stream.
 */
package com.obtezo.gamecenter.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obtezo.gamecenter.network.base.BaseResult
import com.obtezo.gamecenter.network.base.BaseViewModel
import com.obtezo.gamecenter.network.request.LoginFlashReq
import com.obtezo.gamecenter.network.request.LoginVerificationCodeReq
import com.obtezo.gamecenter.network.request.SendVerificationCodeReq
import com.obtezo.gamecenter.network.response.BaseInfo
import com.obtezo.gamecenter.network.response.LoginBean
import com.obtezo.gamecenter.network.response.LoginResp
import com.obtezo.gamecenter.network.source.Injection

class LoginViewModel : BaseViewModel() {
    /**
     * Each mutable holder stays private and is exposed only as LiveData, so only this class's
     * requests can write results.
     */
    private val mutableSendCodeResult = MutableLiveData<BaseResult<BaseInfo>>()
    val sendCodeResult: LiveData<BaseResult<BaseInfo>> = mutableSendCodeResult

    private val mutableLoginCodeResult = MutableLiveData<BaseResult<LoginResp>>()
    val loginCodeResult: LiveData<BaseResult<LoginResp>> = mutableLoginCodeResult

    private val mutableFlashLoginResult = MutableLiveData<BaseResult<LoginResp>>()
    val flashLoginResult: LiveData<BaseResult<LoginResp>> = mutableFlashLoginResult

    private val loginBeanResult = MutableLiveData<BaseResult<LoginBean?>>()


    /**
     * The repository call is wrapped in a lambda, so the inherited request helper runs it and
     * delivers the result, rather than this method.
     */
    fun loginFlash(token: String) {
        val req =
            LoginFlashReq().apply {
                this.token = token
            }

        request({ Injection.provideRepository().loginFlash(req) }, mutableFlashLoginResult)
    }


    fun loginVerificationCode(phone: String, code: String) {
        val req =
            LoginVerificationCodeReq().apply {
                this.phone = phone
                this.code = code
            }

        request({ Injection.provideRepository().loginVerificationCode(req) }, mutableLoginCodeResult)
    }


    fun sendVerificationCode(phone: String) {
        val req = SendVerificationCodeReq().apply { this.phone = phone }
        request({ Injection.provideRepository().sendVerificationCode(req) }, mutableSendCodeResult)
    }

}
