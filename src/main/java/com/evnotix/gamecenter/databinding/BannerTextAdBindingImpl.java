/*
 * Binds a native ad layout whose root is the ad container. setAdResponse stores the response, sets
 * bit 0x1 and asks for a rebind. executeBindings then reads the response's logo URL and hands it
 * to ButtonStateHelper.setImageUrl for the icon view. Bit 0x2 marks a full invalidation, so either
 * bit passes the 0x3 mask.
 */
package com.evnotix.gamecenter.databinding;

import androidx.annotation.Nullable;

import lib.kit.core.ui.binding.adapter.ButtonStateHelper;

public class BannerTextAdBindingImpl extends BannerTextAdBinding {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only imageView has an id. iconView in slot 1 is found by its binding tag, and the
        // container is slot 0.
        sViewsWithIds.put(com.evnotix.gamecenter.R.id.imageView, 2);
    }

    public long mDirtyFlags = -1L;

    public BannerTextAdBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BannerTextAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.fenvezo.polyunion.view.NativeSelfRenderAdContainer) bindings[0]
            );
        // Both bound views drop their marker tags once they are mapped.
        this.iconView.setTag(null);
        this.adContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces the icon to refresh on the first pass, even with no response set.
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
        // Id 8 is the only variable this layout accepts; any other id returns false.
        if (8 == variableId) {
            setAdResponse((com.fenvezo.polyunion.view.NativeAdsResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdResponse(@Nullable com.fenvezo.polyunion.view.NativeAdsResponse AdResponse) {
        this.mAdResponse = AdResponse;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under one lock keeps a concurrent setAdResponse from being
            // erased.
            mDirtyFlags = 0;
        }
        com.fenvezo.polyunion.view.NativeAdsResponse adResponse = mAdResponse;
        java.lang.String adResponseGetLogoUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null response the URL stays null, and setImageUrl is still called with
                // it.
                if (adResponse != null) {
                    // read adResponse.getLogoUrl()
                    adResponseGetLogoUrl = adResponse.getLogoUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ButtonStateHelper.setImageUrl(this.iconView, adResponseGetLogoUrl, 0, 0);
        }
    }
}
