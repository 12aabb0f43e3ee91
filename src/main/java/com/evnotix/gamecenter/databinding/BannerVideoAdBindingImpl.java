/*
 * Binds the video ad layout, with the ad container as root in slot 0, the RelativeLayout in slot 1
 * and the image in slot 2. Variable id 17 is routed to setAdResponse; the bind pass itself only
 * clears the dirty flags.
 */
package com.evnotix.gamecenter.databinding;

import androidx.annotation.Nullable;

public class BannerVideoAdBindingImpl extends BannerVideoAdBinding {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evnotix.gamecenter.R.id.rootLayout, 1);
        // Both ids map to slots, leaving only the root to be found without an id.
        sViewsWithIds.put(com.evnotix.gamecenter.R.id.imageView, 2);
    }

    public long mDirtyFlags = -1L;

    public BannerVideoAdBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BannerVideoAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.fenvezo.polyunion.view.NativeSelfRenderAdContainer) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Only the root container had a marker tag to clear.
        this.adContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidate bit; hasPendingBindings stays true until
                // executeBindings zeroes it.
                mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 17 is the sole accepted variable; any other id returns false.
        if (17 == variableId) {
            setAdResponse((com.fenvezo.polyunion.view.NativeAdsResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdResponse(@Nullable com.fenvezo.polyunion.view.NativeAdsResponse AdResponse) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
