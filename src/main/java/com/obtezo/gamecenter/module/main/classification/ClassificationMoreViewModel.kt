/*
 * Requests the app list for a classification label and publishes the result to one of two LiveData
 * streams. Both request methods build the same GetLabelAppListReq and pass the same repository
 * call to BaseViewModel's request. They differ only in the target stream: observers of
 * classificationMoreLiveData get first loads, and observers of classificationMoreScrollLiveData
 * get scroll loads. The request itself carries no marker of which kind it is.
 */
package com.obtezo.gamecenter.module.main.classification

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.obtezo.gamecenter.network.base.BaseResult
import com.obtezo.gamecenter.network.base.BaseViewModel
import com.obtezo.gamecenter.network.request.GetLabelAppListReq
import com.obtezo.gamecenter.network.response.GetLabelAppListResp
import com.obtezo.gamecenter.network.source.Injection

class ClassificationMoreViewModel : BaseViewModel() {

    private val _classificationMoreLiveData =
        MutableLiveData<BaseResult<GetLabelAppListResp>>()
    val classificationMoreLiveData: LiveData<BaseResult<GetLabelAppListResp>> =
        _classificationMoreLiveData

    private val _classificationMoreScrollLiveData =
        MutableLiveData<BaseResult<GetLabelAppListResp>>()
    val classificationMoreScrollLiveData: LiveData<BaseResult<GetLabelAppListResp>> =
        _classificationMoreScrollLiveData

    /**
     * 获取分类标签更多
     */
    fun getClassificationMoreFirst(
        assIndex: Int,
        labelId: Int,
        parent: Int,
        reqType: Int,
        externalResArgs: String?
    ) {
        val req = GetLabelAppListReq()
        req.assIndex = assIndex
        req.labelId = labelId
        // Both methods set the same fixed length, REQ_DATA_NUM_ONCE, so first and scroll loads ask
        // for the same count.
        req.fixedLength = REQ_DATA_NUM_ONCE
        req.parent = parent
        req.reqType = reqType
        // isEmpty is true for both null and "", so the field keeps its default unless a non-empty
        // value is given.
        if (!TextUtils.isEmpty(externalResArgs)) {
            req.externalResArgs = externalResArgs
        }
        request({ Injection.provideRepository().getClassificationMore(req) }, _classificationMoreLiveData)
    }

    fun getClassificationMoreScroll(assIndex: Int, labelId: Int, parent: Int, reqType: Int, externalResArgs: String?) {
        val req = GetLabelAppListReq()
        req.assIndex = assIndex
        req.labelId = labelId
        req.fixedLength = REQ_DATA_NUM_ONCE
        req.parent = parent
        req.reqType = reqType
        if (!TextUtils.isEmpty(externalResArgs)) {
            req.externalResArgs = externalResArgs
        }
        // Posting to the scroll stream keeps a scroll load from overwriting the value held for the
        // first load.
        request({ Injection.provideRepository().getClassificationMore(req) }, _classificationMoreScrollLiveData)
    }

}
