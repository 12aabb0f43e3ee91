/*
 * Fills a mixed feed of CardPageBean rows: each item's type code picks one of eight layouts, and
 * convert fills whichever binding class that layout produced. Content rows bind the bean. The
 * leader board also wires a download button. Scroll-game rows hand their list to
 * initScrollAppView. Ad rows call the inherited request helpers only while AdConfig.enabled is
 * true. Every branch ends with executePendingBindings, so the row updates at once.
 */
package com.evnotix.gamecenter.ui.mainframe.adapter

import android.util.Log
import android.view.View
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.BaseMultiItemRecyclerAdapter
import com.evnotix.gamecenter.base.resp.CardPageBean
import com.evnotix.gamecenter.databinding.ItemAdParentBinding
import com.evnotix.gamecenter.databinding.ItemBannerParentBinding
import com.evnotix.gamecenter.databinding.ItemCardAdParentBinding
import com.evnotix.gamecenter.databinding.ItemLeaderBoardBinding
import com.evnotix.gamecenter.databinding.ItemRecommendCardBinding
import com.evnotix.gamecenter.databinding.ItemScrollAdParentBinding
import com.evnotix.gamecenter.databinding.ItemScrollGameParentBinding
import com.evnotix.gamecenter.databinding.ItemSpescrollAdParentBinding
import lib.kit.core.ui.binding.adapter.ButtonStateHelper
import lib.game.core.config.AdConfig
import common.market.app.card.AppCardClickListener
import com.evnotix.gamecenter.download.CardCallback
import java.lang.ref.WeakReference

class CardAdapter() : BaseMultiItemRecyclerAdapter<CardPageBean, BaseDataBindingHolder<ViewDataBinding>>() {


	/**
	 * Each code ties one item type to a layout; convert only has branches for the bindings of
	 * these eight layouts, so a new type needs an entry in both places.
	 */
	init {
		addItemType(510, R.layout.item_banner_parent)
		addItemType(1, R.layout.item_recommend_card)
		addItemType(0, R.layout.item_leader_board)
		addItemType(500, R.layout.item_scroll_game_parent)
		addItemType(203, R.layout.item_scroll_ad_parent)
		addItemType(204, R.layout.item_spescroll_ad_parent)
		addItemType(202, R.layout.item_ad_parent)
		addItemType(201, R.layout.item_card_ad_parent)
	}

	/**
	 * Null when the no-argument constructor is used; the callback is held weakly so this adapter
	 * does not keep it alive, and the reference goes to AppCardClickListener as is.
	 */
	var mCallBack: WeakReference<CardCallback>? = null

	constructor(mCallBack: CardCallback) : this() {
		this.mCallBack = WeakReference(mCallBack)
	}

	override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: CardPageBean) {
		holder.dataBinding?.let {
			when (it) {
				is ItemBannerParentBinding -> {
					it.cardPage = item
					val bannerLayout = it.bannerLayout
					loadBannerStyle(bannerLayout, item)
					it.executePendingBindings()
				}
				is ItemRecommendCardBinding -> {
					it.page = item
					it.executePendingBindings()
				}
				is ItemLeaderBoardBinding -> {
					it.page = item
					Log.e("ls_splash", item.app?.apkName.toString())
					item.app?.icon
					// When there is no app, the package name is null and the version code falls
					// back to 1.
					ButtonStateHelper.updateState(context, it.downloadButton, item.app?.packageName, item.app?.versionCode
							?: 1)
					val app = item.app
					if (app != null) {
						val listener = AppCardClickListener(context, item.app, mCallBack, "", "", false, "", -1,
								app.resType, item.app?.hot, holder.adapterPosition, item.app?.isBusiness, this)
						it.downloadButton.setOnClickListener(listener)
					} else {
						// Holders are recycled, so the listener is cleared here to keep a row
						// without an app from acting on an earlier row's app.
						it.downloadButton.setOnClickListener(null)
					}
					it.executePendingBindings()
				}
				is ItemScrollGameParentBinding  -> {
					val list = item.ass?.list!!
					// Both branches set visibility because a recycled row may still show the state
					// of its previous item.
					if (list.isNotEmpty()){
						it.tvTitle.visibility = View.VISIBLE
						it.tvLookMore.visibility = View.VISIBLE
					}else {
						it.tvTitle.visibility = View.GONE
						it.tvLookMore.visibility = View.GONE
					}
					it.title = item.ass?.assName
					val tvLookMore = it.tvLookMore
					val rvGameLayout = it.rvGameLayout
					initScrollAppView(tvLookMore, rvGameLayout, item.ass)
					it.executePendingBindings()
				}
				is ItemScrollAdParentBinding -> {
					it.title = item.ad!!.adTitle
					// When ads are off, only the title is bound and rvAdLayout is not filled here.
					if (AdConfig.enabled) {
						reqFenvezoScroll(context, item.ad, 6, it.rvAdLayout, it.tvTitle, it.ivAdTag)
					}
					it.executePendingBindings()
				}
				is ItemSpescrollAdParentBinding -> {
					it.title = item.ad!!.adTitle
					if (AdConfig.enabled) {
						reqFenvezoSpecialScroll(context, item.ad, 6, it.rvSpeAdLayout, it.tvTitle, it.ivAdTag)
					}
					it.executePendingBindings()
				}
				is ItemAdParentBinding -> {
					if (AdConfig.enabled) {
						this.reqSingleLineFenvezo(context, item.ad, it.frameContainer)
					}
					it.executePendingBindings()
				}
				is ItemCardAdParentBinding -> {
					if (AdConfig.enabled) {
						this.reqCardFenvezo(context, item.ad, it.frameView)
					}
					it.executePendingBindings()
				}
			}
		}
	}
}
