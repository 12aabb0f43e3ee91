package com.obtezo.gamecenter.base.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Every view type the entities report must be registered with addViewBinding2 before holders are
 * created, or onCreateDefViewHolder throws.
 */
abstract class VBBaseMultiItemQuickAdapter<T : MultiItemEntity>() :
    BaseMultiItemQuickAdapter<T, VBBaseViewHolder<ViewBinding>>() {

    /**
     * Lazily created SparseArray that stores the ViewBinding inflate function for each ViewType
     */
    private val bindings by lazy(LazyThreadSafetyMode.NONE) {
        // Keyed by view type. Registering the same type again replaces the earlier inflate
        // function.
        SparseArray<(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> ViewBinding>()
    }

    /**
     * Add ViewType matching ViewBinding
     * @param type ViewType
     * @param inflate ViewBinding inflate
     */
    fun addViewBinding2(
        type: Int,
        inflate: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> ViewBinding
    ) {
        bindings.put(type, inflate)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VBBaseViewHolder<ViewBinding> {
        val inflateMethod = bindings[viewType]
        inflateMethod?.let {
            // There is ViewBinding, call ViewBinding inflate to create ViewHolder
            val inflater = LayoutInflater.from(parent.context)
            // attachToParent is false because RecyclerView attaches the item view itself.
            return VBBaseViewHolder(it.invoke(inflater, parent, false))
        } ?: throw IllegalArgumentException("ViewType: $viewType found ViewBinding，please use addViewBinding() first!")
    }
}
