/*
 * Binds each NativeAdsResponse to an item_scroll_ad row and registers the row's ad container with
 * that response so the SDK receives its clicks.
 */
package com.evnotix.gamecenter.ui.adroiad

import com.fenvezo.polyunion.view.NativeAdsResponse
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.BaseRecyclerAdapter
import com.evnotix.gamecenter.databinding.ItemScrollAdBinding

class FenvezoScrollAdapter : BaseRecyclerAdapter<NativeAdsResponse, ItemScrollAdBinding>(
    R.layout.item_scroll_ad) {

    override fun convert(holder: BaseDataBindingHolder<ItemScrollAdBinding>, item: NativeAdsResponse) {
        holder.dataBinding?.let {
            it.ad = item
            item.registerNativeClickableView(it.adContainer)
            // Runs the pending bindings now, so the row shows this ad in the same pass instead of
            // on the next frame.
            it.executePendingBindings()
        }
    }

}
