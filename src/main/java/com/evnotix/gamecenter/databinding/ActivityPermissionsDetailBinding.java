/*
 * Holds the permission list view of the app permissions screen, supplied by a subclass, with no
 * bound data.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 应用权限界面
 *
 * @property permissionList 权限列表
 */
public abstract class ActivityPermissionsDetailBinding extends ViewDataBinding {

    /**
     * 权限列表
     */
    @NonNull
    public final RecyclerView permissionList;

    /**
     * Stores the list argument as permissionList after handing the root and field count to the
     * base class.
     */
    public ActivityPermissionsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView mRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.permissionList = mRecyclerView;
    }
}
