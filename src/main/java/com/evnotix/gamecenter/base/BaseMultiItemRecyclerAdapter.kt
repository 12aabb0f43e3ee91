package com.evnotix.gamecenter.base

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.listener.EmptyViewProvider

import com.chad.library.adapter.base.entity.MultiItemEntity as a

typealias MultiItemClick = (a, Int) -> Unit

/**
 * Quick adapter over data-binding holders. It starts with an empty list and supplies its own empty
 * and error views.
 */
abstract class BaseMultiItemRecyclerAdapter<T : a, BD: ViewDataBinding>(layoutResId: Int) : BaseQuickAdapter<T, BaseDataBindingHolder<BD>>(layoutResId,
    arrayListOf<T>()
), EmptyViewProvider {
    /**
     * Defaults to a no-op, so item clicks do nothing until setItemClick is called.
     */
    var click: MultiItemClick = MultiItemDefaultClick

    fun setItemClick(click: MultiItemClick) {
        this.click = click
    }

    @Suppress("INVISIBLE_SETTER")
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: List<T>?) {
        // Copies the list, so later edits to the caller's list don't reach the adapter. Null shows
        // as empty.
        data = ArrayList<T>(list ?: arrayListOf())
        notifyDataSetChanged()
    }

    /**
     * 不应该暴露出外部调用，控制是否点击由内部封装的防抖处理来实现
     */
    protected fun bindItemClickEvent(itemView: View, position: Int) {
        // Position is captured at bind time. Clicks within 500 ms on the same view are ignored.
        itemView.setOnClickListener(MultiItemDebouncedClickListener(itemView, 500, this, position))
    }

    override fun checkEmptyView(emptyType: EmptyViewProvider.EMPTY, listener: View.OnClickListener?) {
        // Returns without changes only when the empty view is disabled and there are no items.
        if (!isUseEmpty && itemCount == 0) return
        // Does nothing until the adapter is attached to a RecyclerView.
        val viewGroup: ViewGroup? = recyclerView
        if (viewGroup != null) {
            val empty = LayoutInflater.from(viewGroup.context).inflate(
                R.layout.layout_adapter_no_data_view,
                viewGroup, false
            )
            empty.findViewById<ImageView>(R.id.empty_data_bg_iv)
                .setImageResource(emptyType.imageResId)
            empty.findViewById<TextView>(R.id.empty_data_desc_tv)
                .setText(emptyType.descResId)
            if (listener != null) {
                empty.setOnClickListener(MultiItemEmptyViewClickListener(empty, this, emptyType, listener))
            }
            // Each call inflates a fresh view and replaces the previous empty view. Clicks are
            // handled only when a listener is given.
            setEmptyView(empty)
        }
    }

    override fun checkErrorView(listener: View.OnClickListener?) {
        if (!isUseEmpty && itemCount == 0) return
        val viewGroup: ViewGroup? = recyclerView
        if (viewGroup != null) {
            val empty = LayoutInflater.from(viewGroup.context).inflate(
                R.layout.layout_adapter_error_view,
                viewGroup, false
            )
            if (listener != null) {
                empty.setOnClickListener(MultiItemErrorViewClickListener(empty, this, listener))
            }
            // The error layout uses the same empty-view slot, replacing any no-data view.
            setEmptyView(empty)
        }
    }
}
