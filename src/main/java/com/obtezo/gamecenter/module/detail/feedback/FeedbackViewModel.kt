/*
 * Copies the fields of a user feedback form into a UserFeedbackReq and sends it through the
 * repository, exposing the outcome as read-only live data. The view observes result, while
 * submitUserFeedback starts the call; each argument may be null and is copied into the request as
 * is.
 */
package com.obtezo.gamecenter.module.detail.feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obtezo.gamecenter.network.base.BaseResult
import com.obtezo.gamecenter.network.base.BaseViewModel
import com.obtezo.gamecenter.network.request.UserFeedbackReq
import com.obtezo.gamecenter.network.response.BaseInfo
import com.obtezo.gamecenter.network.source.Injection

class FeedbackViewModel : BaseViewModel() {

    private val mutableResult: MutableLiveData<BaseResult<BaseInfo>> = MutableLiveData()
    val result: LiveData<BaseResult<BaseInfo>> = mutableResult

    fun submitUserFeedback(
        apkName: String?,
        packageName: String?,
        appVerCode: Long?,
        appVerName: String?,
        appResType: Int?,
        category: String?,
        content: String?,
        picsUrl: List<String>?,
        name: String?,
        phone: String?
    ) {
        val req = UserFeedbackReq().apply {
            this.content = content
            this.category = category
            this.packageName = packageName
            this.apkName = apkName
            this.appVerName = appVerName
            this.appVerCode = appVerCode
            this.appResType = appResType
            this.name = name
            this.phone = phone
            this.picsUrl = picsUrl
        }
        // The repository call is not run here; it is passed as a lambda, together with
        // mutableResult, to the inherited request helper.
        request({ Injection.provideRepository().getUserFeedbackReq(req) }, mutableResult)
    }
}
