/*
 * Backs the login screen with four LiveData streams: sending a verification code, phone-and-code
 * login, one-key login and the current user. Requests to ApiRepository go through the
 * BaseViewModel helpers requestLiveData and requestCallback. A successful login saves the user in
 * UserSession and posts a login event on EventBus before its result stream is updated. Logout
 * clears the session and posts Success(null) on the same stream that fetchCachedUser fills.
 */
package com.evnotix.gamecenter.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.evnotix.gamecenter.base.BaseViewModel
import com.evnotix.gamecenter.base.resp.LoginBean

import common.app.core.data.Resource
import core.game.base.data.callback.ResultCallback
import com.evnotix.gamecenter.data.repository.ApiRepository
import lib.app.core.module.manage.event.AuthEvent
import lib.app.core.module.user.UserSession
import kotlinx.coroutines.Job

import org.greenrobot.eventbus.EventBus

class LoginViewModel : BaseViewModel() {

    private val _sendCodeResult = MutableLiveData<Resource<Any>>()
    val sendCodeResultLive: LiveData<Resource<Any>> = _sendCodeResult

    private val _loginResult = MutableLiveData<Resource<LoginBean>>()
    val loginResultLive: LiveData<Resource<LoginBean>> = _loginResult

    private val _oneKeyResult = MutableLiveData<Resource<LoginBean>>()
    val oneKeyResultLive: LiveData<Resource<LoginBean>> = _oneKeyResult

    /**
     * The payload is nullable because Success(null) means nobody is signed in, as logout sets it.
     */
    private val _userResult = MutableLiveData<Resource<LoginBean?>>()
    val userResultLive: LiveData<Resource<LoginBean?>> = _userResult

    fun sendVerificationCode(code: String): Job =
        requestLiveData(
            { ApiRepository.sendCode(code) },
            _sendCodeResult
        )

    fun logout() {
        // Drop the cached user and the stored credentials
        val session = UserSession.getInstance()
        session.cachedUser = null
        // Both keys are removed in one editor, and apply writes them to disk asynchronously.
        val editor = session.prefs.edit()
        editor.remove("token")
        editor.remove("phone")
        editor.apply()
        // Assigning value directly means logout must run on the main thread.
        _userResult.value = Resource.Success(null)
    }

    fun fetchCachedUser() {
        _userResult.value = Resource.Success(UserSession.getInstance().getUser())
    }

    fun login(phone: String, code: String) {
        requestCallback({ ApiRepository.login(phone, code) }, object : ResultCallback<LoginBean> {
            override fun onResult(data: Resource<LoginBean>) {
                // Only a Success saves the user and broadcasts the login; any other Resource still
                // reaches the LiveData, so observers also see failures.
                if (data is Resource.Success) {
                    UserSession.getInstance().saveUser(data.value)
                    EventBus.getDefault().post(AuthEvent.LoginEvent())
                }
                // This is set after saveUser, so an observer reacting to Success can already read
                // the user from UserSession.
                _loginResult.value = data
            }

            override fun onProgress(progress: Long) {}
        })
    }

    fun oneKeyLogin(token: String, deviceId: String) {
        requestCallback( {ApiRepository.oneKeyLogin(token, deviceId) }, object : ResultCallback<LoginBean> {
            override fun onResult(data: Resource<LoginBean>) {
                if (data is Resource.Success) {
                    UserSession.getInstance().saveUser(data.value)
                    EventBus.getDefault().post(AuthEvent.LoginEvent())
                }
                // This follows the same flow as login but uses its own stream, so the UI can tell
                // the two logins apart.
                _oneKeyResult.value = data
            }

            override fun onProgress(progress: Long) {}
        })
    }
}
