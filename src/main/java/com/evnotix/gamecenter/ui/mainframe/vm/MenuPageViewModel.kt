/*
 * Loads one page of menu content by menuId and pageId, tags the first page of a listing, and
 * publishes it through a read-only LiveData.
 */
package com.evnotix.gamecenter.ui.mainframe.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnotix.gamecenter.base.BaseViewModel
import com.evnotix.gamecenter.base.resp.ItemCardPageBean
import common.app.core.data.Resource
import com.evnotix.gamecenter.data.repository.ApiRepository
import kotlinx.coroutines.Job

class MenuPageViewModel : BaseViewModel() {
    private val pageState = MutableLiveData<Resource<ItemCardPageBean>>()
    val pageData: LiveData<Resource<ItemCardPageBean>> = pageState

    fun loadMainFirstPage(menuId: Int, pageId: Int, start: Int = 0, pSize: Int = 10, yyb: String = ""): Job =
        requestLiveData({
            val resp = ApiRepository.getMainFirstPage(menuId, pageId, start, pSize, yyb)
            // Only a request with start 0 sets firstPage, so observers can tell a first page from
            // a later one. For example, start=0 sets it, while start=10 leaves the bean's own
            // value. A null data body is skipped.
            if (start == 0) resp.data?.firstPage = true
            resp
        }, pageState, true)
}
