/*
 * Base for single-type adapters whose rows use data binding holders. It offers the same update,
 * debounced click, and empty or error view handling as the multi-item base. Subclasses pass the
 * row layout to the constructor and call bindItemClickEvent while binding; clicks then reach the
 * click property.
 */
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

abstract class BaseRecyclerAdapter<T, BD : ViewDataBinding> :
    BaseQuickAdapter<T, BaseDataBindingHolder<BD>>, EmptyViewProvider {
    /**
     * Does nothing until setItemClick is called.
     */
    var click: (T, Int) -> Unit = { _: T, _: Int -> }

    constructor(layoutResId: Int) : super(layoutResId, arrayListOf())

    fun setItemClick(click: (T, position: Int) -> Unit) {
        this.click = click
    }

    @Suppress("INVISIBLE_SETTER")
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: List<T>?) {
        // The list is copied, null becomes an empty list, and all rows redraw.
        data = ArrayList<T>(list ?: arrayListOf())
        notifyDataSetChanged()
    }

    /**
     * 控制是否点击由内部封装的防抖处理来实现
     */
    fun bindItemClickEvent(view: View, position: Int) {
        // Each view gets a 500 ms debounce, using the position captured at bind time.
        view.setOnClickListener(
            RecyclerDebouncedClickListener(
                view,
                500,
                this,
                position
            )
        )
    }

    override fun checkEmptyView(emptyType: EmptyViewProvider.EMPTY, listener: View.OnClickListener?) {
        // Skips only when the empty view is off and no items exist; without an attached
        // RecyclerView nothing is built.
        if (!isUseEmpty && itemCount == 0) return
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
                empty.setOnClickListener(
                    RecyclerEmptyViewClickListener(
                        empty,
                        this,
                        emptyType,
                        listener
                    )
                )
            }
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
                // The listener is attached only when one is given; otherwise the error view
                // ignores clicks.
                empty.setOnClickListener(RecyclerErrorViewClickListener(empty, this, listener))
            }
            setEmptyView(empty)
        }
    }
}
