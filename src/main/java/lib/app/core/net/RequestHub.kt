package lib.app.core.net

import androidx.lifecycle.Observer
import com.evnotix.gamecenter.base.listener.ApiException
import common.app.core.data.Resource
import lib.app.core.net.callback.ApiErrorCallback
import lib.app.core.net.callback.FailureCallback
import lib.app.core.net.callback.LoadingCallback
import lib.app.core.net.callback.SuccessCallback

/**
 * Observers for the other version's request results: a Resource is handed to the callback of its
 * kind. An Error carrying an ApiException (the backend's failed status) goes to onApiError, any
 * other error to onError.
 */
object RequestHub {

    fun <T> createObserver(
        onLoading: LoadingCallback? = null,
        onApiError: ApiErrorCallback? = null,
        onError: FailureCallback? = null,
        onSuccess: SuccessCallback<T>
    ): Observer<Resource<T>> = Observer { resource ->
        when (resource) {
            is Resource.Loading -> onLoading?.onLoading()
            is Resource.Success -> onSuccess.onSuccess(resource.value)
            is Resource.Error -> {
                val e = resource.exception
                if (e is ApiException) {
                    onApiError?.onError(e)
                } else {
                    onError?.onError(e as? Exception ?: RuntimeException(e))
                }
            }
        }
    }
}
