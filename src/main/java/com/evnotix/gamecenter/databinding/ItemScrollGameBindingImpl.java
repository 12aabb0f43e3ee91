/*
 * Concrete binding for item_scroll_game that shows one game's icon and name. It finds the root
 * LinearLayout, the icon and the name in the inflated tree and keeps a word of dirty bits: 0x1
 * marks a new item and 0x2 a full invalidation. setItem and invalidateAll set bits and ask for a
 * rebind. executeBindings later copies and clears the bits under the object lock and writes both
 * views only when a bit was set.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.kit.core.ui.binding.adapter.ButtonStateHelper;

@SuppressWarnings({"unchecked","deprecation"})
public class ItemScrollGameBindingImpl extends ItemScrollGameBinding {

    // Both are null because the layout has no included layouts and every view is reached through
    // its binding tag, not through an id.
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;


    public ItemScrollGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has three slots: 0 is the root, 1 the icon and 2 the name, matching the casts
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemScrollGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags once the lookup is done; setRootTag then ties this binding to
        // the root view so a later lookup on that view finds it.
        this.mboundView0.setTag(null);
        this.ivIcon.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting value is replaced by 0x2
                // during construction before any rebind runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from setItem or invalidateAll;
            // executeBindings resets the word to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 16 is accepted. For any other id nothing changes and false is returned.
        // A value that is not a ListBean throws ClassCastException at the cast.
        if (16 == variableId) {
            setItem((com.evnotix.gamecenter.base.resp.ListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.evnotix.gamecenter.base.resp.ListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Sets the bit under the same lock that executeBindings uses to copy and clear, so a
            // call made during a rebind stays set for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count given to super is 0), so this
        // never reports a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnotix.gamecenter.base.resp.ListBean item = mItem;
        java.lang.String itemAppIcon = null;
        java.lang.String itemAppApkName = null;

        // The mask 0x3 covers both bits. Example: construction leaves 0x2, setItem makes it 0x3,
        // and both values are read. If item or item.getApp() is null, both strings stay null and
        // null is written to the views.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.app
                com.evnotix.gamecenter.base.resp.AppCardInfo itemApp = item.getApp();
                if (itemApp != null) {
                    // read item.app.icon
                    itemAppIcon = itemApp.getIcon();
                    // read item.app.apkName
                    itemAppApkName = itemApp.getApkName();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            ButtonStateHelper.setImageUrl(this.ivIcon, itemAppIcon, 0, 12);
            // The name view gets app.apkName. Just before this, ivIcon got the icon string through
            // ButtonStateHelper.setImageUrl with the fixed arguments 0 and 12 passed as they are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemAppApkName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
