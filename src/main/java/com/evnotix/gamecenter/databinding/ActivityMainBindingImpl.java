/*
 * Binds the main layout. mapBindings fills three slots: slot 0 with the root, slot 1 with the
 * R.id.root_layout view and slot 2 with the R.id.bottom_nav view. Unlike the other bindings here,
 * the root is stored by the parent as rootLayout, so this class declares no root field of its own.
 * The dirty flag only tracks the initial empty pass.
 */
package com.evnotix.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.evnotix.gamecenter.R;

/**
 * 主界面
 *
 * @property sIncludes 包含的布局
 * @property sViewsWithIds 带id的视图及其绑定下标
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.root_layout, 1);
        // Slot 2 is cast to BottomNavigationView in the private constructor.
        sViewsWithIds.put(R.id.bottom_nav, 2);
    }

    public long dirtyFlags = -1L;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to ConstraintLayout and slot 1 to FrameLayout. The root and the
        // root_layout view must have those types, or construction throws ClassCastException.
        super(bindingComponent, root, 0, (BottomNavigationView) bindings[2], (ConstraintLayout) bindings[0], (FrameLayout) bindings[1]);
        // The parent constructor has already stored slot 0 as rootLayout, so its tag can be
        // cleared here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves one pending pass, so hasPendingBindings is true until executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag. No values are bound.
            dirtyFlags = 0L;
        }
    }
}
