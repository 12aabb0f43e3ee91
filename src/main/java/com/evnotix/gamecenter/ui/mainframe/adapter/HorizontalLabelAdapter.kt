/*
 * Draws a row of SubPageBean labels and marks the one at currentPosition as selected; setSelect
 * moves the mark and redraws every row, so the old label is unmarked as well.
 */
package com.evnotix.gamecenter.ui.mainframe.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.BaseRecyclerAdapter
import com.evnotix.gamecenter.base.resp.SubPageBean
import com.evnotix.gamecenter.databinding.ItemLabelBinding

class HorizontalLabelAdapter : BaseRecyclerAdapter<SubPageBean, ItemLabelBinding>(R.layout.item_label) {

	/**
	 * Starts at 0, so the first label is marked before setSelect is ever called.
	 */
	private var currentPosition : Int = 0

	fun setSelect(currentPosition : Int){
		this.currentPosition = currentPosition
		notifyDataSetChanged()
	}

    override fun convert(holder: BaseDataBindingHolder<ItemLabelBinding>, item: SubPageBean) {
        holder.dataBinding?.also {
            it.labelText = item.pageName
            it.selected = currentPosition == holder.adapterPosition
            it.executePendingBindings()
        }
    }

}
