/*
 * Keeps the library's colour transition between the normal and selected colours and adds a weight
 * change: each override first lets the superclass apply its colour, then changes only the
 * typeface.
 */
package com.obtezo.gamecenter.widgets;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 页签标题：颜色随翻页在常规色与选中色之间过渡，选中时加粗。
 */
public class TabPageTitleView extends ColorTransitionPagerTitleView {

    public TabPageTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Typeface.defaultFromStyle swaps in the default family, so any custom typeface set on the
        // title is replaced on every selection and deselection.
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
}
