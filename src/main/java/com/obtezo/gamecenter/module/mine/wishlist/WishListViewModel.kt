/*
 * Exposes the wish-list network calls to the UI. Each public method builds a request object, runs
 * the matching repository call through BaseViewModel.request, and hands the outcome to its own
 * private MutableLiveData. Observers read that result through the read-only LiveData paired with
 * it. There are four independent pairs: add, delete, list and reply. The add call passes no third
 * argument to request, while the other three pass true.
 */
package com.obtezo.gamecenter.module.mine.wishlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obtezo.gamecenter.network.base.BaseResult
import com.obtezo.gamecenter.network.base.BaseViewModel
import com.obtezo.gamecenter.network.request.AddWishListReq
import com.obtezo.gamecenter.network.request.DelListReq
import com.obtezo.gamecenter.network.request.WishListReplyReq
import com.obtezo.gamecenter.network.request.WishListReq
import com.obtezo.gamecenter.network.response.BaseInfo
import com.obtezo.gamecenter.network.response.WishListReplyResp
import com.obtezo.gamecenter.network.response.WishListResp
import com.obtezo.gamecenter.network.source.Injection

class WishListViewModel : BaseViewModel(){
    /**
     * Each mutable holder is private, so only this class can post results, and screens get only
     * the LiveData view beside it.
     */
    private val addWishResult = MutableLiveData<BaseResult<BaseInfo>>()
    val addWishResultData: LiveData<BaseResult<BaseInfo>> = addWishResult

    private val wishListResult = MutableLiveData<BaseResult<WishListResp>>()
    val wishListResultData: LiveData<BaseResult<WishListResp>> = wishListResult

    private val deleteResult = MutableLiveData<BaseResult<BaseInfo>>()
    val deleteResultData: LiveData<BaseResult<BaseInfo>> = deleteResult

    private val replyResult = MutableLiveData<BaseResult<WishListReplyResp>>()
    val replyResultData: LiveData<BaseResult<WishListReplyResp>> = replyResult

    fun addWishListRequest(req: AddWishListReq){
        request({
            Injection.provideRepository().addWishListRequest(req)
        }, addWishResult)
    }

    /**
     * All ids go out in a single request, so several wishes can be deleted in one call, and only
     * one result is posted.
     */
    fun deleteWishList(wishIds: MutableList<Int>){
        val req = DelListReq()
        req.wishIds = wishIds
        request({
            Injection.provideRepository().deleteWishList(req)
        }, deleteResult, true)
    }

    /**
     * When called with no arguments, the request carries start 0 and fixed 100. Callers that page
     * through the list pass their own values.
     */
    fun getWishList(start: Int = 0, fixed:Int = 100){
        val req = WishListReq()
        req.start = start
        req.fixed = fixed
        request({
            Injection.provideRepository().getWishList(req)
        }, wishListResult, true)
    }

    /**
     * Asks for the reply to one wish, identified by wishId, and posts the result to replyResult.
     */
    fun replyWishList(wishId: Int){
        val req = WishListReplyReq()
        req.wishId = wishId
        request({
            Injection.provideRepository().getWishListReply(req)
        }, replyResult, true)
    }
}
