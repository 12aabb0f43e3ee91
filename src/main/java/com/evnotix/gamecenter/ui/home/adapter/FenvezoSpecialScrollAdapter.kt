/*
 * Binds each NativeAdsResponse to an item_special_scroll_ad row. The response goes into the
 * binding's adResponse, and the row's adContainer is registered with the response as its clickable
 * view. Pending bindings then run at once, so the row shows the new data before it is drawn.
 */
package com.evnotix.gamecenter.ui.home.adapter

import com.fenvezo.polyunion.view.NativeAdsResponse
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.BaseRecyclerAdapter
import com.evnotix.gamecenter.databinding.ItemSpecialScrollAdBinding

class FenvezoSpecialScrollAdapter :
    BaseRecyclerAdapter<NativeAdsResponse, ItemSpecialScrollAdBinding>(
        R.layout.item_special_scroll_ad
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemSpecialScrollAdBinding>,
        item: NativeAdsResponse
    ) {
        holder.dataBinding?.let { binding ->
            binding.adResponse = item
            item.registerNativeClickableView(binding.adContainer)
            binding.executePendingBindings()
        }
    }
}
