/*
 * Shows a list of image URLs as detail screenshots, setting each string on its row binding and
 * applying it at once; a null binding leaves the row unchanged.
 */
package com.evnotix.gamecenter.ui.mainframe.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.BaseRecyclerAdapter
import com.evnotix.gamecenter.databinding.ItemDetailscreenshotBinding

class DetailScreenShotAdapter : BaseRecyclerAdapter<String, ItemDetailscreenshotBinding>(R.layout.item_detailscreenshot) {
    override fun convert(holder: BaseDataBindingHolder<ItemDetailscreenshotBinding>, item: String) {
        holder.dataBinding?.also {
            it.imageUrl = item
            it.executePendingBindings()
        }
    }

}
