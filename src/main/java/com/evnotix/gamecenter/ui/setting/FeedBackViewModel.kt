/*
 * Runs the feedback screen's two network calls, image upload and feedback commit. Each goes
 * through requestLiveData with its own Resource LiveData, which the screen reads through the two
 * getters.
 */
package com.evnotix.gamecenter.ui.setting

import androidx.lifecycle.MutableLiveData
import com.evnotix.gamecenter.base.BaseViewModel
import com.evnotix.gamecenter.base.req.FeedBackReq
import com.evnotix.gamecenter.base.resp.UploadImageBean
import common.app.core.data.Resource
import com.evnotix.gamecenter.data.repository.ApiRepository
import okhttp3.MultipartBody

class FeedBackViewModel : BaseViewModel() {
    private val uploadImageResult = MutableLiveData<Resource<UploadImageBean>>()
    private val commitResult = MutableLiveData<Resource<Any>>()
    /**
     * Returns the mutable LiveData itself, so callers can post to it as well as observe it.
     */
    fun getCommitResult() = commitResult
    fun getUploadImageResult() = uploadImageResult

    /**
     * All parts are sent in one request, and its single result lands in uploadImageResult.
     */
    fun uploadImage(itemList: List<MultipartBody.Part>) =
        requestLiveData({ ApiRepository.uploadImage(itemList) }, uploadImageResult)

    fun commitFeedBack(reqData: FeedBackReq) = requestLiveData({
        ApiRepository.commitFeedBack(reqData)
    }, commitResult)

}
