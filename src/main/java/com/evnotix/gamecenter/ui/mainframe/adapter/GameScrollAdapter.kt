/*
 * Shows ListBean entries in the item_scroll_game layout by setting each entry on its row binding
 * and running the binding right away, so recycled rows show the new item without waiting a frame.
 */
package com.evnotix.gamecenter.ui.mainframe.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.BaseRecyclerAdapter
import com.evnotix.gamecenter.base.resp.ListBean
import com.evnotix.gamecenter.databinding.ItemScrollGameBinding

class GameScrollAdapter : BaseRecyclerAdapter<ListBean, ItemScrollGameBinding>(R.layout.item_scroll_game) {
    override fun convert(holder: BaseDataBindingHolder<ItemScrollGameBinding>, item: ListBean) {
        holder.dataBinding?.also {
            it.item = item
            it.executePendingBindings()
        }
    }

}
