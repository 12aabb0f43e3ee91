/*
 * Binds search results into single-line rows using layout type 0. Each row shows the app, a
 * download count and a formatted size. Its download button is set up with the package name and
 * version code. A click listener is built with the weakly held callback, the item, its position
 * and this adapter.
 */
package com.evnotix.gamecenter.ui.search.adapter

import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.BaseMultiItemRecyclerAdapter
import com.evnotix.gamecenter.base.resp.SearchAppBean
import com.evnotix.gamecenter.databinding.ItemSearchSingleLineBinding

import g.n.a.s.s

import java.lang.ref.WeakReference

class SearchResultAdapter  : BaseMultiItemRecyclerAdapter<SearchAppBean, BaseDataBindingHolder<ViewDataBinding>>() {
    init {
        addItemType(0, R.layout.item_search_single_line)
    }

    /**
     * Stays null when the no-argument constructor is used. Weakly held, so the adapter does not
     * keep the callback alive.
     */
    private var mCallBack: WeakReference<g.n.a.n.c>? = null
    constructor(mCallBack: g.n.a.n.c) : this() {
        this.mCallBack = WeakReference<g.n.a.n.c>(mCallBack)
    }
    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: SearchAppBean) {
        val binding = holder.dataBinding
        if (binding is ItemSearchSingleLineBinding) {
            binding.apply {
                item.app?.let {
                    app = it
                    val downloadNum = it.downloadNum
                    // Counts longer than four characters are shown in units of ten thousand,
                    // truncated. For example, 123456 gives 123456/10000 = 12, so "12万次下载", while
                    // 9999 gives "9999次下载".
                    val downLoadInfo =
                        if (downloadNum.toString().length >4)
                            "${(downloadNum/10000).toInt()}万次下载" else "${downloadNum}次下载"
                    val sizeFormat = s.a_4.a(it.fileSize, false)
                    tvDownloadInfo.text = "$downLoadInfo | $sizeFormat"
                }
                downloadButton.apply {
                    // The version code falls back to 1 when the app or its versionCode is null.
                    g.k.a.e.a.j_2.a(this@SearchResultAdapter.context, this,
                        item.app?.packageName,item.app?.versionCode?:1)
                    // Uses item.app!!, so this line needs item.app to be non-null even though the
                    // block above tolerates null. The position is captured when the row is bound.
                    setOnClickListener(   g.n.a.n.b(this@SearchResultAdapter.context,
                        item.app, mCallBack,"","","", -1,
                        item.app!!.resType,item.app?.hot, holder.adapterPosition,item.app?.isBusiness,this@SearchResultAdapter))
                }
                // Registers the delete view so its clicks reach the adapter's child-click
                // listener.
                addChildClickViewIds(R.id.delete)
                // Applies the new app binding right away rather than on the next frame, so a
                // recycled row does not show the previous item.
                executePendingBindings()
            }

        }
    }
}
