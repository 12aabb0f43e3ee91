/*
 * Binds each tag string into the data binding of its row.
 */
package com.evnotix.gamecenter.ui.appdetail.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.BaseRecyclerAdapter
import com.evnotix.gamecenter.databinding.ItemAppdetailTagBinding

class AppDetailTagAdapter : BaseRecyclerAdapter<String,ItemAppdetailTagBinding>(R.layout.item_appdetail_tag) {
    override fun convert(holder: BaseDataBindingHolder<ItemAppdetailTagBinding>, item: String) {
        val binding = holder.dataBinding
        binding?.run {
            tagText = item
            // Applies the binding now instead of on the next frame, so a recycled row never
            // briefly shows its previous tag.
            executePendingBindings()
        }
    }
}
