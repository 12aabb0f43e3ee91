/*
 * Fetches the left and right sides of the classification screen, each through its own repository
 * call with a request built by the caller. Each method passes its call and its own MutableLiveData
 * to BaseViewModel's request. The UI observes only the read-only LiveData views.
 */
package com.obtezo.gamecenter.module.main.classification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.obtezo.gamecenter.module.main.classification.bean.SortLeftReq
import com.obtezo.gamecenter.module.main.classification.bean.SortLeftResp
import com.obtezo.gamecenter.module.main.classification.bean.SortRightReq
import com.obtezo.gamecenter.module.main.classification.bean.SortRightResp
import com.obtezo.gamecenter.network.base.BaseResult
import com.obtezo.gamecenter.network.base.BaseViewModel
import com.obtezo.gamecenter.network.source.Injection

class ClassificationViewModel : BaseViewModel() {

    private val _classificationLeftLiveData = MutableLiveData<BaseResult<SortLeftResp>>()
    val classificationLeftLiveData: LiveData<BaseResult<SortLeftResp>> =
        _classificationLeftLiveData

    /**
     * The right side has its own stream, so a right-side load never replaces the value stored for
     * the left side.
     */
    private val _classificationRightLiveData = MutableLiveData<BaseResult<SortRightResp>>()
    val classificationRightLiveData: LiveData<BaseResult<SortRightResp>> =
        _classificationRightLiveData

    /**
     * 分类左侧
     */
    fun getClassificationLeft(req: SortLeftReq) {
        request({ Injection.provideRepository().getClassificationLeft(req) }, _classificationLeftLiveData)
    }

    /**
     * 分类右侧
     */
    fun getClassificationRight(req: SortRightReq) {
        request({ Injection.provideRepository().getClassificationRight(req) }, _classificationRightLiveData)
    }

}
