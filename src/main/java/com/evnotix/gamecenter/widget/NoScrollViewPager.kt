/*
 * A ViewPager that reports to any caller that it cannot scroll horizontally in either direction,
 * whatever pages it holds.
 */
package com.evnotix.gamecenter.widget

import android.content.Context
import android.util.AttributeSet

import androidx.viewpager.widget.ViewPager

class NoScrollViewPager : ViewPager {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun canScrollHorizontally(direction: Int): Boolean = false


}
