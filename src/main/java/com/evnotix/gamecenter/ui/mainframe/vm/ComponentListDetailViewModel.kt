/*
 * Fetches one page of component list entries for an assId and publishes the result through a
 * read-only LiveData backed by a private mutable one.
 */
package com.evnotix.gamecenter.ui.mainframe.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnotix.gamecenter.base.BaseViewModel
import com.evnotix.gamecenter.base.resp.ItemCardPageBean
import common.app.core.data.Resource
import com.evnotix.gamecenter.data.repository.ApiRepository
import kotlinx.coroutines.Job

class ComponentListDetailViewModel : BaseViewModel() {
    private val detailState = MutableLiveData<Resource<ItemCardPageBean>>()
    val detail: LiveData<Resource<ItemCardPageBean>> = detailState

    /**
     * start and pSize default to 0 and 10, and the returned Job lets a caller cancel the request.
     * Every call writes into the same detailState, so observers hold only the latest page's
     * result.
     */
    fun loadComponentList(assId: Int, start: Int = 0, pSize: Int = 10, yyb: String = ""): Job {
        return requestLiveData({ ApiRepository.getComponentList(assId, start, pSize, yyb) }, detailState, autoTip = true)
    }
}
