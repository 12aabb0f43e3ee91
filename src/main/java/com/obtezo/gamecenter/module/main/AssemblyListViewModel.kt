/*
 * Builds paged app-list requests for a component or a label and routes each reply into its own
 * LiveData holder. Each fetch method fills a fresh request object with an id, the start index and
 * the batch size REQ_DATA_NUM_ONCE. It then hands a repository call and a target holder to the
 * inherited request helper. First-page and scroll loads share the same request shape and
 * repository call but write to separate holders. A screen can therefore tell a fresh load from an
 * appended page by which LiveData fires.
 */
package com.obtezo.gamecenter.module.main

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.obtezo.gamecenter.network.base.BaseResult
import com.obtezo.gamecenter.network.base.BaseViewModel
import com.obtezo.gamecenter.network.request.GetAppListLabelReq
import com.obtezo.gamecenter.network.request.GetCMSAssemblyAppReq
import com.obtezo.gamecenter.network.response.GetAppListLabelResp
import com.obtezo.gamecenter.network.response.GetCMSAssemblyAppResp
import com.obtezo.gamecenter.network.source.Injection

class AssemblyListViewModel:BaseViewModel(){
    /**
     * Only this class writes to the mutable holder; outside code observes it through the read-only
     * assemblyFirstLiveData view.
     */
    private val  assemblyFirstData = MutableLiveData<BaseResult<GetCMSAssemblyAppResp>> ()
    val  assemblyFirstLiveData: LiveData<BaseResult<GetCMSAssemblyAppResp>> =  assemblyFirstData
    fun getAssemblyListLiveFirstData(assId:Int, assIndex:Int, externalResArgs:String?){
        val  req = GetCMSAssemblyAppReq()
        // The request takes the id as text, so 12 is sent as "12".
        req.setAssId(assId.toString())
        req.setAssIndex(assIndex)
        // TextUtils.isEmpty is true for both null and "", so the field stays unset unless real
        // arguments are passed.
        if (!TextUtils.isEmpty(externalResArgs)){
            req.setExternalResArgs(externalResArgs)
        }
        req.setFixedLength(REQ_DATA_NUM_ONCE)
        request({Injection.provideRepository().getAssemblyListLiveData(req)},assemblyFirstData)
    }


    private val  assemblyScrollData = MutableLiveData<BaseResult<GetCMSAssemblyAppResp> > ()
    private val  assemblyScrollLiveData: LiveData<BaseResult<GetCMSAssemblyAppResp>> =  assemblyScrollData
    fun getAssemblyScrollLiveData():LiveData<BaseResult<GetCMSAssemblyAppResp>>{
        return assemblyScrollLiveData
    }
    /**
     * Builds exactly the same request as getAssemblyListLiveFirstData; only the destination holder
     * differs, so scroll results never reach first-page observers.
     */
    fun getAssemblyListLiveScrollData(assId:Int, assIndex:Int, externalResArgs:String?){
        val  req = GetCMSAssemblyAppReq()
        req.setAssId(assId.toString())
        req.setAssIndex(assIndex)
        if (!TextUtils.isEmpty(externalResArgs)){
            req.setExternalResArgs(externalResArgs)
        }
        req.setFixedLength(REQ_DATA_NUM_ONCE)
        request({Injection.provideRepository().getAssemblyListLiveData(req)},assemblyScrollData)
    }

    private val  labelData = MutableLiveData<BaseResult<GetAppListLabelResp>> ()
    private val  labelLiveData: LiveData<BaseResult<GetAppListLabelResp>> =  labelData
    fun getLabelLiveData():LiveData<BaseResult<GetAppListLabelResp>>{
        return labelLiveData
    }


    private val  labelScrollData = MutableLiveData<BaseResult<GetAppListLabelResp>> ()
    private val  labelScrollLiveData: LiveData<BaseResult<GetAppListLabelResp>> =  labelScrollData
    fun getLabelScrollLiveData():LiveData<BaseResult<GetAppListLabelResp>> {
        return labelScrollLiveData
    }

    /**
     * Label requests set the batch size through setFixed rather than setFixedLength. This variant
     * targets labelScrollData, kept apart from the first label load.
     */
    fun getAppListScrollLabel(label:String, resId:Int, assIndex:Int, externalResArgs:String?){
        val  mGetAppListLabelReq = GetAppListLabelReq()
        mGetAppListLabelReq.setLabel(label)
        mGetAppListLabelReq.setResId(resId)
        mGetAppListLabelReq.setAssIndex(assIndex)
        if (!TextUtils.isEmpty(externalResArgs)){
            mGetAppListLabelReq.setExternalResArgs(externalResArgs)
        }
        mGetAppListLabelReq.setFixed(REQ_DATA_NUM_ONCE)
        request({Injection.provideRepository().getAppListAccordingToLabel(mGetAppListLabelReq)},labelScrollData)
    }

    /**
     * Same request as getAppListScrollLabel but delivered to labelData, the holder read through
     * getLabelLiveData.
     */
    fun getAppListLabel(label:String, resId:Int, assIndex:Int, externalResArgs:String?){
        val  mGetAppListLabelReq = GetAppListLabelReq()
        mGetAppListLabelReq.setLabel(label)
        mGetAppListLabelReq.setResId(resId)
        mGetAppListLabelReq.setAssIndex(assIndex)
        if (!TextUtils.isEmpty(externalResArgs)){
            mGetAppListLabelReq.setExternalResArgs(externalResArgs)
        }
        mGetAppListLabelReq.setFixed(REQ_DATA_NUM_ONCE)
        request({Injection.provideRepository().getAppListAccordingToLabel(mGetAppListLabelReq)},labelData)
    }
}
