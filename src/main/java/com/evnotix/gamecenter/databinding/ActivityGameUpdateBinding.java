/*
 * Holds the title text and update list views of the game update screen, supplied by the
 * implementing subclass, with no bound data.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 游戏更新界面
 *
 * @property titleText 标题文本
 * @property updateList APP更新列表
 */
public abstract class ActivityGameUpdateBinding extends ViewDataBinding {

    /**
     * 标题文本
     */
    @NonNull
    public final TextView titleText;

    /**
     * APP更新列表
     */
    @NonNull
    public final RecyclerView updateList;

    /**
     * Stores the first view argument as titleText and the second as updateList, so callers must
     * pass them in that order.
     */
    public ActivityGameUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView mTextView, RecyclerView mRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = mTextView;
        this.updateList = mRecyclerView;
    }
}
