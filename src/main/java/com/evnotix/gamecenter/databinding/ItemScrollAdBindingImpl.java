/*
 * Binds a native ad response to a row: the logo view gets the ad's logo URL and the label view
 * receives the whole response. setAd stores the response, sets dirty bit 0x1 and requests a
 * rebind, and invalidateAll sets 0x2. executeBindings clears both bits and updates the two views
 * when either bit was set.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.kit.core.ui.binding.adapter.ButtonStateHelper;

public class ItemScrollAdBindingImpl extends ItemScrollAdBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public ItemScrollAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots and no id map: the ad container root goes in slot 0, the logo in 1
        // and the label in 2, all found by binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemScrollAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.fenvezo.polyunion.view.NativeSelfRenderAdContainer) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.logoView.setTag(null);
        this.adContainer.setTag(null);
        this.adLabelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies within the 0x3 mask, so a full invalidation refreshes both views.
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
        // Only the id that setAd reports is accepted; any other id returns false and changes
        // nothing.
        if (20 == variableId) {
            setAd((com.fenvezo.polyunion.view.NativeAdsResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAd(@Nullable com.fenvezo.polyunion.view.NativeAdsResponse Ad) {
        this.mAd = Ad;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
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
            // The snapshot is taken and cleared atomically, so a setAd call made during this pass
            // sets bits for the next pass.
            mDirtyFlags = 0;
        }
        com.fenvezo.polyunion.view.NativeAdsResponse ad = mAd;
        java.lang.String logoUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null ad leaves logoUrl null, but the ad is still passed on to setAdsResponse
                // below.
                if (ad != null) {
                    // read ad.logoUrl
                    logoUrl = ad.getLogoUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ButtonStateHelper.setImageUrl(this.logoView, logoUrl, 2131558406, 16);
            // The label view is handed the whole response object, including null, and its content
            // is left to ButtonStateHelper.setAdsResponse.
            ButtonStateHelper.setAdsResponse(this.adLabelView, ad);
        }
    }
    /**
     * All bits set at construction keep the binding pending until invalidateAll narrows the value
     * to 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
