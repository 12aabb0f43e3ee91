/*
 * Fetches a page's component list in batches of REQ_DATA_NUM_ONCE starting at a given index. The
 * initial load and the scroll loads are kept in separate LiveData holders. Both fetch methods
 * build the same request and repository call. They differ only in the nullability of their
 * parameters and in which holder receives the outcome.
 */
package com.obtezo.gamecenter.module.main

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.obtezo.gamecenter.network.base.BaseResult
import com.obtezo.gamecenter.network.base.BaseViewModel
import com.obtezo.gamecenter.network.request.GetPageAssemblyListReq
import com.obtezo.gamecenter.network.response.NewGetPageAssemblyListResp
import com.obtezo.gamecenter.network.source.Injection

class MainCommonViewModel: BaseViewModel(){
    private val  pageAssemblyData = MutableLiveData<BaseResult<NewGetPageAssemblyListResp> > ()
    private val  pageAssemblyLiveData: LiveData<BaseResult<NewGetPageAssemblyListResp>> =  pageAssemblyData
    fun getPageAssemblyLiveData():LiveData<BaseResult<NewGetPageAssemblyListResp>>{
        return pageAssemblyLiveData
    }

    /**
     * pageId may be null here and is passed to the request as given, while the scroll variant
     * requires non-null strings.
     */
    fun getPageAssListLiveData(pageId:String?,assIndex:Int,externalResArgs:String?){
        val  mGetPageAssementlyReq = GetPageAssemblyListReq()
        mGetPageAssementlyReq.setPageId(pageId)
        mGetPageAssementlyReq.setAssIndex(assIndex)
        mGetPageAssementlyReq.setFixedLength(REQ_DATA_NUM_ONCE)
        // Extra arguments are attached only when they are neither null nor empty.
        if (!TextUtils.isEmpty(externalResArgs)){
            mGetPageAssementlyReq.setExternalResArgs(externalResArgs)
        }
        request({Injection.provideRepository().getPageAssListLiveData(mGetPageAssementlyReq)},pageAssemblyData)
    }


    private val  pageAssemblyScrollData = MutableLiveData<BaseResult<NewGetPageAssemblyListResp>> ()
    private val  pageAssemblyScrollLiveData: LiveData<BaseResult<NewGetPageAssemblyListResp>> =  pageAssemblyScrollData
    fun getPageAssemblyScrollLiveData():LiveData<BaseResult<NewGetPageAssemblyListResp>> {
        return pageAssemblyScrollLiveData
    }
    fun getPageAssScrollListLiveData(pageId:String,assIndex:Int,externalResArgs:String){
        val  mGetPageAssementlyReq =  GetPageAssemblyListReq()
        mGetPageAssementlyReq.setPageId(pageId)
        mGetPageAssementlyReq.setAssIndex(assIndex)
        mGetPageAssementlyReq.setFixedLength(REQ_DATA_NUM_ONCE)
        if (!TextUtils.isEmpty(externalResArgs)){
            mGetPageAssementlyReq.setExternalResArgs(externalResArgs)
        }
        // Writes to the scroll holder, so observers of getPageAssemblyLiveData are not triggered
        // by paging.
        request({Injection.provideRepository().getPageAssListLiveData(mGetPageAssementlyReq)},pageAssemblyScrollData)
    }

    private val  pageAssemblyExtraData = MutableLiveData<BaseResult<NewGetPageAssemblyListResp>> ()

}
