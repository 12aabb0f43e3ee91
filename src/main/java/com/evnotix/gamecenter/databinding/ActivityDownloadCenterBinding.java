/*
 * Holds the single list view of the download center screen, supplied by the implementing subclass,
 * with no bound data.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 下载中心界面
 *
 * @property recyclerView 列表视图
 */
public abstract class ActivityDownloadCenterBinding extends ViewDataBinding {

    /**
     * 列表视图
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stores the list argument as recyclerView once the base class has the root and field count.
     */
    public ActivityDownloadCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView mRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = mRecyclerView;
    }
}
