/*
 * Runs suspend request blocks in viewModelScope and reports the outcome to the caller through a
 * LiveData, a set of callbacks or a single callback. Most variants sort the response the same way:
 * a BaseInfo with errorCode 0 becomes success, a BaseInfo with any other code becomes an
 * ApiException error, and any other type becomes error code -1001. Each launch installs a
 * CoroutineExceptionHandler, so an exception thrown by the block is reported as BaseResult.Error
 * and does not crash the app. The shared _isShowLoading flow is raised before the block runs and
 * cleared when it ends.
 */
package com.obtezo.gamecenter.network.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obtezo.gamecenter.network.listener.ApiException
import com.obtezo.gamecenter.network.response.BaseInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses call one of the request overloads and observe isShowLoading or the LiveData they
 * passed in.
 */
abstract class BaseViewModel : ViewModel(), LifecycleObserver {
    /**
     * 每次请求的数据条数
     */
    val REQ_DATA_NUM_ONCE = 10

    /**
     * Reported when the block returns an object that is not a BaseInfo, so the caller still gets
     * an Error and is never left waiting.
     */
    private val unknownResponseTypeErrorCode = -1001
    private val unknownResponseTypeErrorMessage = "未知数据类型"

    /**
     * Written by every variant except requestBlockEvent and the loadFinish overload.
     */
    val _isShowLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * 加载框显示状态
     */
    val isShowLoading: MutableStateFlow<Boolean> = _isShowLoading

    /**
     * @param block         需要调用的请求方法，必须是suspend 方法
     * @param isShowLoading 是否显示加载框
     */
    fun <T : Any> request(
        block: suspend () -> T,
        result: MutableLiveData<BaseResult<T>>,
        isShowLoading: Boolean = false,
        delayTime: Long = 0,
    ): Job {
        // The handler runs when block() throws, so it must clear the loading flag itself; the
        // normal-path reset at the end of the body is skipped in that case.
        return viewModelScope.launch(CoroutineExceptionHandler { _, e ->
            result.value = BaseResult.Error(e)
            _isShowLoading.value = false
        }) {
            if (isShowLoading) {
                // The Loading value is stamped with the current time, so two loads in a row still
                // produce different values.
                result.value = BaseResult.Loading(System.currentTimeMillis())
                _isShowLoading.value = true
            }
            // A delayTime of 0 skips the suspension entirely; any positive value, for example 300,
            // holds the request for 300 ms before the block runs.
            if (delayTime != 0L) {
                delay(delayTime)
            }
            val resp = block()
            // Only errorCode 0 counts as success; a code of 401, for example, becomes
            // ApiException(401, errorMessage, "").
            if (resp is BaseInfo) {
                if (resp.errorCode == 0) {
                    result.value = BaseResult.Success(resp)
                } else {
                    result.value = BaseResult.Error(ApiException(resp.errorCode, resp.errorMessage, ""))
                }
            } else {
                result.value = BaseResult.Error(ApiException(unknownResponseTypeErrorCode, unknownResponseTypeErrorMessage, ""))
            }
            // This line is reached only when nothing above threw.
            _isShowLoading.value = false
        }
    }

    /**
     * @param block         需要调用的请求方法，必须是suspend 方法
     * @param isShowLoading 是否显示加载框
     */
    fun <T : Any> requestBlockEvent(
        block: suspend () -> BaseResult<T>,
        respLiveData: MutableLiveData<BaseResult<T>>,
        isShowLoading: Boolean = false,
        delayTime: Long = 0,
    ): Job {
        // Unlike the other variants, this handler only posts the error and leaves the loading flag
        // unchanged.
        return viewModelScope.launch(CoroutineExceptionHandler { _, e ->
            respLiveData.value = BaseResult.Error(e)
        }) {
            if (isShowLoading) {
                respLiveData.value = BaseResult.Loading(System.currentTimeMillis())
            }
            if (delayTime != 0L) {
                delay(delayTime)
            }

            // The block runs on the IO dispatcher, and the result comes back to the viewModelScope
            // dispatcher before it is assigned to the LiveData.
            val resp = withContext(Dispatchers.IO) {
                block()
            }
            // The block builds its own BaseResult, so no errorCode check happens here.
            respLiveData.value = resp
        }
    }


    /**
     * @param block         需要调用的请求方法，必须是suspend 方法
     * @param loadFinish    请求完成的标记
     */
    fun <T : Any> request(
        block: suspend () -> T,
        result: MutableLiveData<BaseResult<T>>,
        loadFinish: MutableLiveData<Boolean>,
        delayTime: Long = 0,
    ): Job {
        // loadFinish is set to true on both success and exception, which lets the caller stop a
        // refresh indicator whatever the outcome.
        return viewModelScope.launch(CoroutineExceptionHandler { _, e ->
            result.value = BaseResult.Error(e)
            loadFinish.value = true
        }) {
            if (delayTime != 0L) {
                delay(delayTime)
            }
            val resp = block()
            if (resp is BaseInfo) {
                if (resp.errorCode == 0) {
                    result.value = BaseResult.Success(resp)
                } else {
                    result.value = BaseResult.Error(ApiException(resp.errorCode, resp.errorMessage, ""))
                }
            } else {
                result.value = BaseResult.Error(ApiException(unknownResponseTypeErrorCode, unknownResponseTypeErrorMessage, ""))
            }
            loadFinish.value = true
        }
    }

    /**
     * @param block            需要调用的请求方法，必须是suspend 方法
     * @param successCallBack  请求成功的回调函数
     * @param errorCallBack    请求出现错误的回调函数
     * @param loadingCallBack  请求发起到请求结束的回调函数
     * @param isShowLoading    是否显示加载框
     */
    fun <T : Any> request(
        block: suspend () -> T,
        successCallBack: (T) -> Unit = {},
        errorCallBack: (BaseResult.Error) -> Unit = {},
        loadingCallBack: (BaseResult.Loading) -> Unit = {},
        isShowLoading: Boolean = false,
        delayTime: Long = 0,
    ): Job {
        // Exceptions reach errorCallBack, so the default no-op callback silently drops them.
        return viewModelScope.launch(CoroutineExceptionHandler { _, e ->
            errorCallBack(BaseResult.Error(e))
            _isShowLoading.value = false
        }) {
            if (isShowLoading) {
                loadingCallBack(BaseResult.Loading(System.currentTimeMillis()))
                _isShowLoading.value = true
            }
            if (delayTime != 0L) {
                delay(delayTime)
            }
            val resp = block()
            if (resp is BaseInfo) {
                if (resp.errorCode == 0) {
                    // The success callback receives the raw response rather than a wrapped result.
                    successCallBack(resp)
                } else {
                    errorCallBack(BaseResult.Error(ApiException(resp.errorCode, resp.errorMessage, "")))
                }
            } else {
                errorCallBack(BaseResult.Error(ApiException(unknownResponseTypeErrorCode, unknownResponseTypeErrorMessage, "")))
            }
            _isShowLoading.value = false
        }
    }

    /**
     * A single callback receives Loading, Success and Error in turn, and Loading arrives only when
     * isShowLoading is true.
     */
    fun <T : Any> request(
        block: suspend () -> T,
        resultCallBack: (BaseResult<T>) -> Unit = {},
        isShowLoading: Boolean = false,
        delayTime: Long = 0,
    ): Job {
        return viewModelScope.launch(CoroutineExceptionHandler { _, e ->
            resultCallBack(BaseResult.Error(e))
            _isShowLoading.value = false
        }) {
            if (isShowLoading) {
                resultCallBack(BaseResult.Loading(System.currentTimeMillis()))
                _isShowLoading.value = true
            }
            if (delayTime != 0L) {
                delay(delayTime)
            }
            val resp = block()
            if (resp is BaseInfo) {
                if (resp.errorCode == 0) {
                    resultCallBack(BaseResult.Success(resp))
                } else {
                    resultCallBack(BaseResult.Error(ApiException(resp.errorCode, resp.errorMessage, "")))
                }
            } else {
                resultCallBack(BaseResult.Error(ApiException(unknownResponseTypeErrorCode, unknownResponseTypeErrorMessage, "")))
            }
            _isShowLoading.value = false

        }
    }
}
