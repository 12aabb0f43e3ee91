/*
 * Fills a game update row from an App: its icon string is loaded into ivIcon through
 * ButtonStateHelper and its apkName becomes the text of tvName, while the other ten views are only
 * located and handed to the base class. The constructor maps thirteen slots, passes slots 1 to 12
 * up, keeps slot 0 as the root layout, and calls invalidateAll so the first pass binds both views.
 * setItem marks bit 0x1 and invalidateAll sets 0x2. executeBindings consumes the bits under the
 * lock and writes both views when either bit is present.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotix.gamecenter.R;

import lib.kit.core.ui.binding.adapter.ButtonStateHelper;

@SuppressWarnings({"unchecked","deprecation"})
public class ItemGameUpdateBindingImpl extends ItemGameUpdateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views without binding expressions are listed here, at slots 3 to 12; the icon at
        // slot 1 and the name at slot 2 are found through the layout's binding tags.
        sViewsWithIds.put(R.id.dpb_update, 3);
        sViewsWithIds.put(R.id.cl_update_brief, 4);
        sViewsWithIds.put(R.id.cl_update_download, 5);
        sViewsWithIds.put(R.id.tv_update_downloaded_size, 6);
        sViewsWithIds.put(R.id.tv_update_downloaded_speed, 7);
        sViewsWithIds.put(R.id.pb_update, 8);
        sViewsWithIds.put(R.id.tv_update_explain, 9);
        sViewsWithIds.put(R.id.tv_update_content, 10);
        sViewsWithIds.put(R.id.iv_arrow, 11);
        sViewsWithIds.put(R.id.v_line, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;


    public ItemGameUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count, one for each index from 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemGameUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.evnotix.gamecenter.widget.DownLoadProgressButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the lookup tags on the bound views leaves their tag slots free once mapping is
        // done.
        this.ivIcon.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x2 so the 0x3 mask in executeBindings matches on the
                // next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The id checked here is the same one setItem announces through notifyPropertyChanged;
        // other ids return false, and a non-App value with this id fails the cast.
        if (16 == variableId) {
            setItem((com.evnotix.gamecenter.base.resp.App) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.evnotix.gamecenter.base.resp.App Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared together under the lock, so a setItem racing this pass
            // schedules another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnotix.gamecenter.base.resp.App item = mItem;
        java.lang.String itemIcon = null;
        java.lang.String itemApkName = null;

        // Example: after setItem alone the flags are 0x1, and 0x1 & 0x3 is non-zero, so icon and
        // apkName are reread; with a null item both stay null, and null is pushed to both views.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.icon
                itemIcon = item.getIcon();
                // read item.apkName
                itemApkName = item.getApkName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            ButtonStateHelper.setImageUrl(this.ivIcon, itemIcon, 0, 12);
            // Icon and name are written under the same condition; because App is not observed,
            // edits made inside it show up only after setItem or invalidateAll is called again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemApkName);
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
