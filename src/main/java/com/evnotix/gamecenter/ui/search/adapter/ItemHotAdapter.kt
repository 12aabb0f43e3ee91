/*
 * Binds each hot search word into a numbered row, using the row's adapter position both for its
 * 1-based rank and for the click event it registers on the row's container.
 */
package com.evnotix.gamecenter.ui.search.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.BaseRecyclerAdapter
import com.evnotix.gamecenter.databinding.ItemHotSearchChildBinding

class ItemHotAdapter : BaseRecyclerAdapter<String, ItemHotSearchChildBinding>(R.layout.item_hot_search_child) {

    override fun getItemCount(): Int {
        return super.getItemCount()
    }
    override fun convert(holder: BaseDataBindingHolder<ItemHotSearchChildBinding>, item: String) {

        holder.dataBinding?.apply {
            // Position 0 shows as "1", so ranks read 1, 2, 3 in list order.
            title = (holder.adapterPosition + 1).toString()
            subtitle = item
            bindItemClickEvent(hotConLayout, holder.adapterPosition)
            executePendingBindings()
        }
    }
}
