/*
 * Binds one feedback issue into a row with data binding, setting the issue variable and then
 * driving the row checkbox from the item's isSelect flag before flushing bindings at once.
 */
package com.evnotix.gamecenter.ui.setting.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.BaseRecyclerAdapter
import com.evnotix.gamecenter.base.resp.FeedbackIssueBto
import com.evnotix.gamecenter.databinding.ItemFeedbackIssueBinding

class FeedbackIssueAdapter : BaseRecyclerAdapter<FeedbackIssueBto, ItemFeedbackIssueBinding>(R.layout.item_feedback_issue){

    override fun convert(
        holder: BaseDataBindingHolder<ItemFeedbackIssueBinding>,
        item: FeedbackIssueBto
    ) {
        val bind = holder.dataBinding
        // A holder without a binding is skipped, so the row stays as inflated.
        if (bind != null) {
            bind.setIssue(item)
            with(holder.dataBinding as ItemFeedbackIssueBinding) {
                // The box is checked only when isSelect equals 0, so isSelect 0 shows checked and
                // 1 or any other value shows unchecked.
                zyFeedbackItemCheckbox.isChecked = item.isSelect==0
            }
            // Applies the pending variable change now rather than on the next frame, so a recycled
            // row shows the new item before it is drawn.
            bind.executePendingBindings()
        }
    }
}
