// BaseQuickAdapter.data only has an internal setter
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package com.evnotix.gamecenter.ui.search.adapter

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.ZYApp
import com.evnotix.gamecenter.base.BaseMultiItemRecyclerAdapter
import com.evnotix.gamecenter.base.resp.SearchAppBean
import com.evnotix.gamecenter.databinding.ItemAdParentBinding
import com.evnotix.gamecenter.databinding.ItemCardAdParentBinding
import com.evnotix.gamecenter.databinding.ItemHotGamesTagBinding
import com.evnotix.gamecenter.databinding.ItemHotSearchBinding
import com.evnotix.gamecenter.databinding.ItemScrollAdParentBinding
import com.evnotix.gamecenter.databinding.ItemScrollGameParentBinding
import com.evnotix.gamecenter.databinding.ItemSearchAssociationWordBinding
import com.evnotix.gamecenter.databinding.ItemSearchHostoryBinding
import com.evnotix.gamecenter.databinding.ItemSearchSingleLineBinding
import com.evnotix.gamecenter.databinding.ItemSpescrollAdParentBinding
import com.evnotix.gamecenter.ui.search.SearchViewModel
import com.evnotix.gamecenter.widget.TagLayout
import com.kit.app.common.util.ext.putPreference
import lib.kit.core.ui.binding.adapter.ButtonStateHelper
import common.market.app.card.AppCardClickListener
import com.evnotix.gamecenter.download.CardCallback
import com.evnotix.gamecenter.util.FileSizeUtil as SizeFormatter
import java.lang.ref.WeakReference

/**
 * Multi-type search result list: each SearchAppBean is drawn with the binding its item type
 * selects, and taps on history titles or hot words push a keyword into the view model; while
 * viewModel is null, those taps start no search.
 */
class SearchAdapter() :
    BaseMultiItemRecyclerAdapter<SearchAppBean, BaseDataBindingHolder<ViewDataBinding>>() {

    /**
     * Left null by the no-argument constructor; every use goes through a safe call, so keyword
     * taps are ignored until it is set.
     */
    var viewModel: SearchViewModel? = null
    /**
     * Held weakly so the adapter does not by itself keep the callback alive; it is handed as is to
     * each AppCardClickListener.
     */
    var mCallBack: WeakReference<CardCallback>? = null
    /**
     * One shared instance serves every hot-search row, so binding a second such row replaces the
     * first row's words and click handler.
     */
    private val itemHotAdapter: ItemHotAdapter by lazy { ItemHotAdapter() }

    /**
     * Fills both fields, wrapping the callback in a WeakReference.
     */
    constructor(viewModel: SearchViewModel, mCallBack: CardCallback) : this() {
        this.viewModel = viewModel
        this.mCallBack = WeakReference(mCallBack)
    }

    /**
     * Registers every view type code this adapter handles, each paired with the layout the library
     * inflates for it; the binding class matched in convert follows from that layout.
     */
    init {
        addItemType(0, 2131427448)
        addItemType(211, 2131427447)
        addItemType(212, 2131427435)
        addItemType(213, 2131427434)
        addItemType(214, 2131427446)
        addItemType(500, 2131427445)
        addItemType(203, 2131427443)
        addItemType(204, 2131427451)
        addItemType(202, 2131427420)
        addItemType(201, 2131427426)
    }


    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: SearchAppBean) {
        holder.dataBinding?.apply {
            // Dispatches on the concrete binding class produced by the row's layout, so each
            // branch touches only the views of that layout; a binding matched by no branch gets no
            // data.
            when (this) {
                is ItemSearchHostoryBinding -> {
                    title = item.history
                    iconView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            try {
                                // The bean leaves the list before the removal is notified at the
                                // holder's current position, so the list and the shown rows stay
                                // in step.
                                data.remove(item)
                                notifyItemRemoved(holder.adapterPosition)
                                // Both branches store ZYApp.history joined with commas under
                                // "historyWorld"; only the first drops the keyword from the
                                // history before saving.
                                if (ZYApp.history.contains(item.history)) {
                                    val newKeyword = ZYApp.history
                                    newKeyword.remove(item.history)
                                    putPreference(
                                        "historyWorld",
                                        ZYApp.history.joinToString(",")
                                    )
                                } else {
                                    putPreference(
                                        "historyWorld",
                                        ZYApp.history.joinToString(",")
                                    )
                                }
                            } catch (e: Exception) {
                                // Any failure while deleting is printed and swallowed, so the tap
                                // ends without further effect.
                                e.printStackTrace()
                            }
                        }
                    })
                    titleView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // A null bound title ends the tap without searching.
                            val title = title ?: return
                            // Loading is switched on before the keyword is set, so the search
                            // begins with the loading flag already true.
                            viewModel?.loading?.value = true
                            viewModel?.keyword?.value = title
                        }
                    })
                    executePendingBindings()
                }

                is ItemSearchSingleLineBinding -> {
                    item.app?.also {
                        appCard = it
                        val down = it.downloadNum
                        // Counts with more than four digits are shown in units of 万 with the
                        // fraction cut off: 123456 gives "12万次下载", while 9999 stays "9999次下载".
                        val download = if (down.toString().length > 4)
                            "${(down / 10000).toInt()}万次下载"
                        else "${down}次下载"
                        val size = SizeFormatter.formatSize(it.fileSize, true)
                        // The download text comes first, then the formatted size, separated by " |
                        // ".
                        tvDownloadInfo.text = "$download | $size"
                    }
                    // Sets the button's state from the app's package and version; without an app
                    // the version falls back to 1.
                    ButtonStateHelper.updateState(
                        context,
                        downloadButton,
                        item.app?.packageName,
                        item.app?.versionCode ?: 1
                    )
                    // The listener gets the row's position at bind time, this adapter and the
                    // weakly held callback; this branch requires item.app to be non-null, since
                    // resType is read with !!.
                    val mlistener = AppCardClickListener(
                        context,
                        item.app,
                        mCallBack,
                        "",
                        "",
                        false,
                        "",
                        -1,
                        item.app!!.resType,
                        item.app?.hot,
                        holder.adapterPosition,
                        item.app?.isBusiness,
                        this@SearchAdapter
                    )
                    downloadButton.setOnClickListener(mlistener)
                    // Adds download_button to the adapter's child click ids each time such a row
                    // is bound.
                    addChildClickViewIds(R.id.download_button)
                    executePendingBindings()
                }

                is ItemSearchAssociationWordBinding->{
                    executePendingBindings()
                }

                is ItemCardAdParentBinding->{
                    // The card is requested only when the bean carries an ad; otherwise the frame
                    // is left as it is.
                    item.ad?.apply {
                        reqCardFenvezo(context,this,frameView)
                    }
                    executePendingBindings()
                }

                is ItemSpescrollAdParentBinding->{
                    val ass = item.ad
                    // With no ad the title becomes null and no special scroll request is made.
                    title = ass?.adTitle
                    ass?.also {
                        reqFenvezoSpecialScroll(context,it,6,rvSpeAdLayout, tvTitle, ivAdTag)
                    }
                    executePendingBindings()
                }

                is ItemScrollAdParentBinding->{
                    val ass = item.ad
                    title = ass?.adTitle
                    ass?.also {
                        // In this branch pending bindings are flushed only when an ad is present.
                        reqFenvezoScroll(context,it,6,rvAdLayout, tvTitle, ivAdTag)
                        executePendingBindings()
                    }
                }

                is ItemScrollGameParentBinding -> {
                    val ass = item.ass
                    title = ass?.assName
                    // item.ass is passed even when null, in which case the title above is null
                    // too.
                    initScrollAppView(tvLookMore, rvGameLayout, item.ass)
                    executePendingBindings()
                }

                is ItemAdParentBinding -> {
                    item.ad?.apply {
                        reqSingleLineFenvezo(context, this, frameContainer)
                    }
                    executePendingBindings()
                }

                is ItemHotSearchBinding -> {
                    // The shared itemHotAdapter is attached again on every bind.
                    rvHot.adapter = itemHotAdapter
                    item.hotWord?.also { hotWord ->
                        expanded = if (hotWord.size > 4) false else true
                        if (expanded == false) {
                            itemHotAdapter.data = hotWord.take(4).toMutableList()
                        } else {
                            itemHotAdapter.data = hotWord.toMutableList()
                        }
                        moreView.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                // Tapping the more view swaps in a new full copy of the words,
                                // redraws the list and hides the more view itself.
                                itemHotAdapter.data = hotWord.toMutableList()
                                itemHotAdapter.notifyDataSetChanged()
                                v.visibility = View.GONE
                            }
                        })
                    }

                    // A tapped hot word starts a search the same way a history title does, loading
                    // first and then keyword; a null word is ignored.
                    itemHotAdapter.setItemClick { t, position ->
                        t ?: return@setItemClick
                        viewModel?.loading?.value = true
                        viewModel?.keyword?.value = t
                    }
                    executePendingBindings()
                }

                is ItemHotGamesTagBinding -> {
                    // Tags are set only when labelWord is present, while the listener below is
                    // attached either way.
                    item.labelWord?.also {
                        tagLayout.setItems(it, true)
                    }
                    // A new listener instance is attached on every bind.
                    tagLayout.setOnItemSelectedListener(TagSelectedListener())
                    executePendingBindings()
                }
            }
        }
    }




    /** The tags' listener: TagLayout reads the search model through it when a tag is tapped. */
    inner class TagSelectedListener : TagLayout.OnItemSelectedListener {
        /**
         * Reads the outer adapter's field on each access, so it reflects whatever viewModel the
         * adapter holds at that moment rather than one captured when the listener was made.
         */
        val viewModel: SearchViewModel?
            get() = this@SearchAdapter.viewModel

        override fun onItemSelected(parent: TagLayout, child: TextView, pos: Int, id: Int) {
        }
    }
}
