/*
 * Binds the game update layout. mapBindings fills three slots: the root RelativeLayout at 0, the
 * view with the integer id key at 1, and R.id.update_list at 2. The private constructor passes
 * slots 1 and 2 up as the title and the list. The dirty flag only tracks the initial empty pass:
 * invalidateAll sets it to 1, and executeBindings clears it.
 */
package com.evnotix.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotix.gamecenter.R;

/**
 * 游戏更新界面
 *
 * @property sIncludes 包含的布局
 * @property sViewsWithIds 带id的视图及其绑定下标
 * @property rootLayout 根视图
 */
public class ActivityGameUpdateBindingImpl extends ActivityGameUpdateBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is later cast to TextView for titleText, and slot 2 to RecyclerView for
        // updateList, so the mapped views must have those types.
        sViewsWithIds.put(2131230861, 1);
        sViewsWithIds.put(R.id.update_list, 2);
    }

    @NonNull
    public final RelativeLayout rootLayout;

    public long dirtyFlags = -1L;

    public ActivityGameUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root and the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityGameUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (RecyclerView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves one pending pass until executeBindings runs.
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
        // No observed fields exist, so there is never a change to report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the pending flag.
            dirtyFlags = 0L;
        }
    }
}
