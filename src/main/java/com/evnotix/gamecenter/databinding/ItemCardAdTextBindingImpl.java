/*
 * Binds a NativeAdsResponse to a text ad card. setAdsResponse stores the response and raises dirty
 * bit 0x1, and invalidateAll raises 0x2. On either bit, executeBindings reads the title,
 * description and first image URL, writing them to titleView, mboundView3 and imageView. The
 * NativeSelfRenderAdContainer sits at slot 0 and is handed to the base constructor as adContainer.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotix.gamecenter.R;

import lib.kit.core.ui.binding.adapter.ButtonStateHelper;

@SuppressWarnings({"unchecked","deprecation"})
public class ItemCardAdTextBindingImpl extends ItemCardAdTextBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // item_layout and ad_image are looked up by view id and placed in slots 4 and 5;
        // executeBindings writes to neither.
        sViewsWithIds.put(R.id.item_layout, 4);
        sViewsWithIds.put(R.id.ad_image, 5);
    }
    // views
    @NonNull
    public final android.widget.TextView mboundView3;

    public ItemCardAdTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5: the four tagged views at 0 to 3 and the two id lookups at 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCardAdTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix each slot's view type and follow the base constructor's parameter order,
        // starting with the CardView at slot 4; a mismatched view type throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.fenvezo.polyunion.view.NativeSelfRenderAdContainer) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags of the views at slots 0 to 3 after mapBindings has located them.
        this.imageView.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.adContainer.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, leaving mDirtyFlags at 0x2 so the first pass
        // writes all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 instead of OR-ing it in; a pending 0x1 can be dropped because both
                // bits lead to the same full pass.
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
        // Accepts only variable id 13, cast to NativeAdsResponse, so another type throws
        // ClassCastException; other ids return false.
        if (13 == variableId) {
            setAdsResponse((com.fenvezo.polyunion.view.NativeAdsResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdsResponse(@Nullable com.fenvezo.polyunion.view.NativeAdsResponse AdsResponse) {
        // The response is stored before the bit is raised and property 13 is notified, so the
        // requested rebind reads the new value.
        this.mAdsResponse = AdsResponse;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the base was built with 0 local fields.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under one lock, so a setAdsResponse call made during this pass
            // raises a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String adsResponseImageUrlsAdsResponseImageUrlsGetAdsResponseImageUrlsSize10 = null;
        // Read once, so all three views in this pass come from the same response.
        com.fenvezo.polyunion.view.NativeAdsResponse adsResponse = mAdsResponse;
        java.lang.String adsResponseDesc = null;
        java.util.List<java.lang.String> adsResponseImageUrls = null;
        java.lang.String adsResponseTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null response, desc, title and the image list stay null. getFromList then
                // returns null for a null or empty list, so imageView gets a null URL and both
                // texts get null instead of the list read throwing.
                if (adsResponse != null) {
                    // read adsResponse.desc
                    adsResponseDesc = adsResponse.getDesc();
                    // read adsResponse.imageUrls
                    adsResponseImageUrls = adsResponse.getImageUrls();
                    // read adsResponse.title
                    adsResponseTitle = adsResponse.getTitle();
                }


                // read adsResponse.imageUrls.get(0)
                adsResponseImageUrlsAdsResponseImageUrlsGetAdsResponseImageUrlsSize10 = androidx.databinding.ViewDataBinding.<java.lang.String>getFromList(adsResponseImageUrls, 0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the first image URL is used: a list of "a.png" and "b.png" loads "a.png". It is
            // loaded through ButtonStateHelper.loadImage with the fixed arguments shown.
            ButtonStateHelper.loadImage(this.imageView, adsResponseImageUrlsAdsResponseImageUrlsGetAdsResponseImageUrlsSize10, 2131558401, 0);
            // The description goes to mboundView3, the TextView at slot 3 that only this class
            // holds.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, adsResponseDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, adsResponseTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adsResponse
        flag 1 (0x2L): null
    flag mapping end*/
}
