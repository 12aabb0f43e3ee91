/*
 * Binds the download center layout. mapBindings fills two slots: slot 0 holds the root
 * ConstraintLayout, and slot 1 holds the R.id.recycler_view list, which becomes the parent's
 * recyclerView. No variables or observed fields are bound, so dirtyFlags only records whether the
 * initial empty pass is pending. invalidateAll sets it to 1 and executeBindings clears it.
 */
package com.evnotix.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotix.gamecenter.R;

/**
 * 下载中心界面
 *
 * @property sIncludes 包含的布局
 * @property sViewsWithIds 带id的视图及其绑定下标
 * @property rootLayout 根视图
 */
public class ActivityDownloadCenterBindingImpl extends ActivityDownloadCenterBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 must hold a RecyclerView, because the private constructor casts it to that type.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    public ActivityDownloadCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityDownloadCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves one pending pass, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag to 1 rather than ORing, since 1 is the only bit this binding uses.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so the result is always false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the pending flag. Nothing is written to views.
            dirtyFlags = 0L;
        }
    }
}
