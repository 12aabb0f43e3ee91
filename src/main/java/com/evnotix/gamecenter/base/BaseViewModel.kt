/*
 * Runs suspend requests in viewModelScope and turns each BaseResp into a Resource, delivered
 * either through a MutableLiveData or a ResultCallback. Both methods follow the same path: an
 * optional loading signal, then the request, then Success when isSuccess holds. Otherwise they
 * produce an Error wrapping an ApiException built from status, message and data. Any Exception
 * thrown while doing this becomes an Error carrying that exception.
 */
package com.evnotix.gamecenter.base

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnotix.gamecenter.ZYApp
import com.evnotix.gamecenter.base.listener.ApiException
import com.evnotix.gamecenter.base.resp.BaseResp
import common.app.core.data.Resource
import core.game.base.data.callback.ResultCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @Description:ViewModel基类，自定义了2个请求方法 requestLiveData、requestCallback
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * 使用LiveData返回请求结果
     * @param block 请求体 方法必须是 suspend 修饰的
     * @param isShowLoading 是否显示加载中
     */
    fun <T> requestLiveData(
        block: suspend () -> BaseResp<T>,
        result: MutableLiveData<Resource<T>>,
        isShowLoading: Boolean = false,
        delayTime: Long = 0,
        callParams: () -> HashMap<String, Any>? = { null },
        autoTip: Boolean = false
    ) = viewModelScope.launch {
        try {
            if (isShowLoading) {
                // Loading is stamped with the current time in milliseconds and is posted before
                // any delay or request.
                result.value = Resource.Loading(System.currentTimeMillis())
            }
            // A zero delayTime skips suspension; a value such as 500 waits 500 ms after Loading
            // has been posted and before block runs.
            if (delayTime != 0L) {
                delay(delayTime)
            }
            val response = block()
            if (response.isSuccess) {
                // The cast to T is unchecked because T is erased, so it does no runtime type check
                // here.
                result.value = Resource.Success(response.data as T)
            } else {
                // autoTip shows the server's message of a failed status as a toast.
                if (autoTip && !response.message.isNullOrEmpty()) {
                    Toast.makeText(ZYApp.appContext, response.message, Toast.LENGTH_SHORT).show()
                }
                // The Error keeps status, message and data so that observers can inspect the
                // failed response.
                result.value = Resource.Error(
                    ApiException(response.status, response.message, response.data)
                )
            }
        } catch (e: Exception) {
            // callParams is only invoked on this path, so building the map costs nothing when the
            // request succeeds; the default lambda logs "callParams:null".
            Log.e("info", "callParams:${callParams()}")
            e.printStackTrace()
            // Thrown exceptions reach observers as the raw exception rather than as an
            // ApiException.
            result.value = Resource.Error(e)
        }
    }

    /**
     * 使用ResultCallback返回请求结果
     * @param block 请求体 方法必须是 suspend 修饰的
     * @param callback 请求结果的回调
     * @param isShowLoading 是否显示加载中
     */
    fun <T> requestCallback(
        block: suspend () -> BaseResp<T>,
        callback: ResultCallback<T>,
        isShowLoading: Boolean = false
    ) = viewModelScope.launch {
        try {
            if (isShowLoading) {
                // onProgress receives the current time in milliseconds as its value.
                callback.onProgress(System.currentTimeMillis())
            }
            val response = block()
            // Data is logged for every response, whether it succeeded or failed.
            Log.e("resp", "resp.data:${response.data}")
            if (response.isSuccess) {
                // Unlike requestLiveData, data is passed on without a cast.
                callback.onResult(Resource.Success(response.data))
            } else {
                callback.onResult(
                    Resource.Error(
                        ApiException(response.status, response.message, response.data)
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onResult(Resource.Error(e))
        }
    }
}
