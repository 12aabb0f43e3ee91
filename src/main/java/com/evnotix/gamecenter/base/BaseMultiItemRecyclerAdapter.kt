/*
 * Base for multi-type list adapters built on the quick adapter library. It adds shared click
 * handling, empty and error views, and helpers that fill nested widgets. Items come in through
 * updateData, and subclasses attach debounced clicks with bindItemClickEvent, which routes them to
 * the click property. All ad helpers go through loadFenvezo, which caches loaded ads on the
 * AdInfo, so a recycled row shows them again without a new request.
 */
package com.evnotix.gamecenter.base

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView


import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.listener.EmptyViewProvider
import com.evnotix.gamecenter.base.resp.AdInfo
import com.evnotix.gamecenter.base.resp.AssInfo
import com.evnotix.gamecenter.base.resp.CardPageBean
import com.evnotix.gamecenter.ui.appdetail.AppScreenShotActivity
import cn.bingoogolapple.bgabanner.BGABanner
import com.evnotix.gamecenter.ui.adroiad.FenvezoManage
import com.evnotix.gamecenter.ui.adroiad.FenvezoScrollAdapter
import com.evnotix.gamecenter.ui.mainframe.adapter.GameScrollAdapter
import com.fenvezo.polyunion.view.NativeAdsResponse

import com.chad.library.adapter.base.entity.MultiItemEntity as a

/**
 * The handler receives the clicked item and the position captured when its view was bound.
 */
typealias MultiItemClick = (a, Int) -> Unit

abstract class BaseMultiItemRecyclerAdapter<T : a, VH : BaseViewHolder>() : BaseMultiItemQuickAdapter<T, VH>(
    arrayListOf<T>()
), EmptyViewProvider {
    /**
     * Defaults to the shared no-op MultiItemDefaultClick until setItemClick replaces it.
     */
    var click: MultiItemClick = MultiItemDefaultClick

    fun setItemClick(click: MultiItemClick) {
        this.click = click
    }

    @Suppress("INVISIBLE_SETTER")
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: List<T>?) {
        // The list is copied into a new one, so later changes to the caller's list do not reach
        // the adapter; null becomes an empty list. Every call redraws all rows.
        data = ArrayList<T>(list ?: arrayListOf())
        notifyDataSetChanged()
    }

    /**
     * 不应该暴露出外部调用，控制是否点击由内部封装的防抖处理来实现
     */
    protected fun bindItemClickEvent(itemView: View, position: Int) {
        // Each view gets a 500 ms debounce window, and the position is the one captured at bind
        // time.
        itemView.setOnClickListener(MultiItemDebouncedClickListener(itemView, 500, this, position))
    }

    override fun checkEmptyView(emptyType: EmptyViewProvider.EMPTY, listener: View.OnClickListener?) {
        // Returns only when the empty view is switched off and there are no items; every other
        // case goes on to build an empty view.
        if (!isUseEmpty && itemCount == 0) return
        // Without an attached RecyclerView there is no parent to inflate against, so nothing
        // happens.
        val viewGroup: ViewGroup? = recyclerView
        if (viewGroup != null) {
            val empty = LayoutInflater.from(viewGroup.context).inflate(
                R.layout.layout_adapter_no_data_view,
                viewGroup, false
            )
            // The picture and message come from the EMPTY value, so each empty kind looks
            // different.
            empty.findViewById<ImageView>(R.id.empty_data_bg_iv)
                .setImageResource(emptyType.imageResId)
            empty.findViewById<TextView>(R.id.empty_data_desc_tv)
                .setText(emptyType.descResId)
            if (listener != null) {
                // The listener is attached only when one is given; otherwise the empty view
                // ignores clicks.
                empty.setOnClickListener(MultiItemEmptyViewClickListener(empty, this, emptyType, listener))
            }
            setEmptyView(empty)
        }
    }

    override fun checkErrorView(listener: View.OnClickListener?) {
        // Same guard and listener rule as checkEmptyView, but with the error layout.
        if (!isUseEmpty && itemCount == 0) return
        val viewGroup: ViewGroup? = recyclerView
        if (viewGroup != null) {
            val empty = LayoutInflater.from(viewGroup.context).inflate(
                R.layout.layout_adapter_error_view,
                viewGroup, false
            )
            if (listener != null) {
                empty.setOnClickListener(MultiItemErrorViewClickListener(empty, this, listener))
            }
            setEmptyView(empty)
        }
    }

    /**
     * 横向滑动的应用组件：组件里的应用排成一行。
     */
    fun initScrollAppView(tvLookMore: View, rvGameLayout: RecyclerView, ass: AssInfo?) {
        // A new inner adapter is made on every call; a null AssInfo or list gives an empty row.
        val adapter = GameScrollAdapter()
        rvGameLayout.layoutManager = LinearLayoutManager(rvGameLayout.context, RecyclerView.HORIZONTAL, false)
        rvGameLayout.adapter = adapter
        adapter.updateData(ass?.list)
    }

    /**
     * 轮播卡片：组件里每个应用的图片一页。
     */
    fun loadBannerStyle(bannerLayout: BGABanner, item: CardPageBean) {
        // If ass or its list is null, the method returns and leaves the banner as it was;
        // otherwise each image URL becomes one page, in list order.
        val urls = item.ass?.list?.map { it.img.imgUrl } ?: return
        bannerLayout.setAdapter(AppScreenShotActivity.BannerImageLoader)
        bannerLayout.setData(urls, null)
    }

    /** 单条广告：放进 [flAdLayout] */
    fun reqSingleLineFenvezo(context: Context, ad: AdInfo?, flAdLayout: FrameLayout) {
        // Asks for one ad and shows the first one. loadFenvezo only calls back with a non-empty
        // list, so it[0] exists.
        loadFenvezo(context, ad, 1) { FenvezoManage.instance.showSingleAd(context, flAdLayout, it[0]) }
    }

    /** 卡片广告：放进 [flAdLayout] */
    fun reqCardFenvezo(context: Context, ad: AdInfo?, flAdLayout: FrameLayout) {
        loadFenvezo(context, ad, 1) { FenvezoManage.instance.showCardAd(context, flAdLayout, it[0]) }
    }

    /** 横向滑动的广告行：有广告时显示标题和广告标识 */
    fun reqFenvezoScroll(context: Context, ad: AdInfo?, count: Int, rvAdLayout: RecyclerView, tvTitle: TextView, ivAdTag: ImageView) {
        // count is the number of ads requested when nothing is cached; a cached list is shown as
        // it is, whatever its size.
        loadFenvezo(context, ad, count) { showScrollAds(it, rvAdLayout, tvTitle, ivAdTag) }
    }

    /**
     * Same path as reqFenvezoScroll, into a different RecyclerView.
     */
    fun reqFenvezoSpecialScroll(context: Context, ad: AdInfo?, count: Int, rvSpeAdLayout: RecyclerView, tvTitle: TextView, ivAdTag: ImageView) {
        loadFenvezo(context, ad, count) { showScrollAds(it, rvSpeAdLayout, tvTitle, ivAdTag) }
    }

    /**
     * The row and the title become visible only here, so they keep their layout state until ads
     * arrive. The ad tag icon comes from the first ad.
     */
    private fun showScrollAds(list: ArrayList<NativeAdsResponse>, recyclerView: RecyclerView, tvTitle: TextView, ivAdTag: ImageView) {
        val adapter = FenvezoScrollAdapter()
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter
        adapter.setList(list)
        recyclerView.visibility = View.VISIBLE
        tvTitle.visibility = View.VISIBLE
        FenvezoManage.instance.setAdTagIcon(ivAdTag, true, list[0])
    }

    /**
     * 已加载的广告存在 ad.nativeAdList 上，列表复用时不再重复请求。
     */
    private fun loadFenvezo(context: Context, ad: AdInfo?, count: Int, show: (ArrayList<NativeAdsResponse>) -> Unit) {
        // A null AdInfo means there is no ad slot, so nothing is requested or shown.
        if (ad == null) return
        val loaded = ad.nativeAdList
        if (!loaded.isNullOrEmpty()) {
            show(loaded)
            return
        }
        FenvezoManage.instance.loadNativeAds(context, ad.adId, count, object : FenvezoManage.NativeAdListener {
            override fun onAdReady(nativeAdsResponse: ArrayList<NativeAdsResponse>) {
                // An empty result is not cached, so the next bind asks again; failures are ignored
                // the same way.
                if (nativeAdsResponse.isEmpty()) return
                ad.nativeAdList = nativeAdsResponse
                show(nativeAdsResponse)
            }

            override fun onAdFailed(error: String) {
            }
        })
    }
}
