/*
 * Loads one app's detail through the repository and publishes the outcome as a Resource on
 * appDetail. appDetail is a read-only view of the private mutable holder, which getAppDetailInfo
 * passes to requestLiveData to fill.
 */
package com.evnotix.gamecenter.ui.appdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnotix.gamecenter.base.BaseViewModel
import com.evnotix.gamecenter.base.req.AppDetailReq
import com.evnotix.gamecenter.base.resp.AppDetailBean
import common.app.core.data.Resource
import com.evnotix.gamecenter.data.repository.ApiRepository

class GameDetailViewModel :BaseViewModel(){
    private val mutableAppDetail = MutableLiveData<Resource<AppDetailBean>>()
    val appDetail: LiveData<Resource<AppDetailBean>> = mutableAppDetail


    fun getAppDetailInfo(reqData: AppDetailReq) = requestLiveData({  ApiRepository.getAppDetailInfo(reqData)},mutableAppDetail,true)

}
