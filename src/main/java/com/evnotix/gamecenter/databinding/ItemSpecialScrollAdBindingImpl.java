/*
 * Fills one ad of the scroll card from a NativeAdsResponse. setAdResponse sets dirty bit 0x1,
 * invalidateAll sets 0x2, and each asks for a rebind. executeBindings clears the bits under the
 * lock and, if any was set, writes a picture URL into ivImage and the title into tvTitle. The ad
 * container is only found by id.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotix.gamecenter.R;

import lib.kit.core.ui.binding.adapter.ButtonStateHelper;

@SuppressWarnings({"unchecked","deprecation"})
public class ItemSpecialScrollAdBindingImpl extends ItemSpecialScrollAdBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // This is slot 3 of the mapBindings array, matching the FrameLayout cast in the private
        // constructor.
        sViewsWithIds.put(R.id.ad_container, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;


    public ItemSpecialScrollAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots: the root in 0, ivImage and tvTitle in 1 and 2, and adContainer in
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSpecialScrollAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivImage.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending 0x1 bit; 0x2 alone still passes the 0x3 test, so both
                // views are rewritten.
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
        // Any other id returns false and changes nothing; a value of another type for this id
        // fails the cast.
        if (8 == variableId) {
            setAdResponse((com.fenvezo.polyunion.view.NativeAdsResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdResponse(@Nullable com.fenvezo.polyunion.view.NativeAdsResponse AdResponse) {
        this.mAdResponse = AdResponse;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step keeps a bit set by another thread for this
            // pass or the next, so it is never lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvezo.polyunion.view.NativeAdsResponse adResponse = mAdResponse;
        java.lang.String adResponseImage = null;
        java.lang.String adResponseTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (adResponse != null) {
                // read adResponse.imageUrls.get(0), else adResponse.logoUrl
                java.util.List<java.lang.String> adResponseImageUrls = adResponse.getImageUrls();
                // For example, ["a", "b"] gives "a", while null or an empty list falls back to
                // logoUrl. Checking isEmpty first keeps get(0) from throwing on an empty list.
                adResponseImage = (adResponseImageUrls != null && !adResponseImageUrls.isEmpty()) ? adResponseImageUrls.get(0) : adResponse.getLogoUrl();
                // read adResponse.title
                adResponseTitle = adResponse.getTitle();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            ButtonStateHelper.setImageUrl(this.ivImage, adResponseImage, 0, 8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, adResponseTitle);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adResponse
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
