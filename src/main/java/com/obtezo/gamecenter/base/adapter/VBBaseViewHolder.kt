/*
 * Holds a typed ViewBinding and passes its root view to BaseViewHolder.
 */
package com.obtezo.gamecenter.base.adapter

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class VBBaseViewHolder<VB : ViewBinding>(viewBinding: VB) : BaseViewHolder(viewBinding.root) {
    val binding: VB = viewBinding
}
