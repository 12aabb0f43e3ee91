/*
 * Shows the message of a failed one-key login as a toast; LoginDialog uses it for oneKeyResultLive
 * errors.
 */
package com.evnotix.gamecenter.ui.login

import com.evnotix.gamecenter.base.listener.ApiException

import lib.app.core.net.callback.ApiErrorCallback
import com.obtezo.gamecenter.utils.ext.showToast
object OneKeyLoginErrorToast : ApiErrorCallback {
    override fun onError(error: ApiException) {
        showToast(error.message)
    }
}
