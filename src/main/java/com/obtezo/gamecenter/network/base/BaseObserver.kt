/*
 * Turns a stream of BaseResult values into listener callbacks. handleResult returns an androidx
 * Observer that checks each emitted value and sends Loading to the loading listener, Error to one
 * of two error listeners depending on the exception type, and Success to the success listener with
 * its data. Every listener except success has a default, so callers must always supply success.
 */
package com.obtezo.gamecenter.network.base

import androidx.lifecycle.Observer
import com.google.gson.JsonSyntaxException
import com.obtezo.gamecenter.network.listener.ApiException
import com.obtezo.gamecenter.network.listener.ApiExceptionListener
import com.obtezo.gamecenter.network.listener.LoadingListener
import com.obtezo.gamecenter.network.listener.OtherExceptionListener
import com.obtezo.gamecenter.network.listener.SuccessListener
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException
import retrofit2.HttpException

/**
 * 基础观察者
 */
class BaseObserver {

    companion object {

        /**
         * tag  类的名字全路径
         */
        private val tag: String = BaseObserver::class.java.name

        /**
         * 展示异常信息
         */

        private fun showErrorMessage(e: Throwable) {
            when (e) {
                is UnknownHostException, is HttpException, is SocketTimeoutException, is JsonSyntaxException -> {
                }
                is CancellationException -> {
                    "协程取消:$e"
                }
                is SSLHandshakeException -> {
                }
                else -> "exception.message = $e"
            }
        }

        /**
         * @param loading 加载
         * @param apiError API错误
         * @param otherError 其他错误
         * @param success 成功
         */
        fun <T> handleResult(
            loading: LoadingListener? = LoadingListener { },
            apiError: ApiExceptionListener = ApiExceptionListener { },
            otherError: OtherExceptionListener = OtherExceptionListener {
                // The default for non-API failures passes the throwable to showErrorMessage, and
                // supplying otherError replaces this handling.
                showErrorMessage(it)
            },
            success: SuccessListener<T>
        ) =
            Observer<BaseResult<T>> {
                when (it) {
                    is BaseResult.Loading -> {
                        // loading is nullable, so passing null explicitly makes Loading events do
                        // nothing instead of calling the no-op default.
                        loading?.onLoading()
                    }
                    is BaseResult.Error -> {
                        // Only ApiException instances reach apiError. Any other throwable goes to
                        // otherError, for example an UnknownHostException or a
                        // JsonSyntaxException.
                        if (it.throwable is ApiException) {
                            apiError.onError(it.throwable)
                        } else {
                            otherError.onError(it.throwable)
                        }
                    }
                    is BaseResult.Success -> {
                        success.onSuccess(it.data)
                    }
                }
            }
    }
}
