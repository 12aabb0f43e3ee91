/*
 * Gives adapter rows a data-binding view holder with a generic binding type.
 */
package com.evnotix.gamecenter.holder

import android.view.View
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class FenvezoScrollHolder(view: View) : BaseDataBindingHolder<ViewDataBinding>(view)
