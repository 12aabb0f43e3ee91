/*
 * Binds one native ad response to a card row: the ad's first image, or its logo when there is no
 * image, goes to imageView and its title to titleView. setAdsResponse stores the response, sets
 * bit 0x1, notifies observers and schedules a rebind; executeBindings takes and clears the bits
 * under the lock and rewrites both views when the ad bit or the full-rebind bit 0x2 is set. The
 * card, ad container, video layout and ad tag views are located by id and passed to the base type
 * without being written.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotix.gamecenter.R;

import lib.kit.core.ui.binding.adapter.ButtonStateHelper;

@SuppressWarnings({"unchecked","deprecation"})
public class ItemCardAdVideoBindingImpl extends ItemCardAdVideoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Four views are found by id in slots 3 to 6; slots 1 and 2, the image and title, are
        // reached through their layout tags, which the constructor then clears.
        sViewsWithIds.put(R.id.root, 3);
        sViewsWithIds.put(R.id.ad_container, 4);
        sViewsWithIds.put(R.id.video_layout, 5);
        sViewsWithIds.put(R.id.iv_ad_tag, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;


    public ItemCardAdVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six views handed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCardAdVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from slot order: slot 3, the card found through R.id.root,
        // comes first, then image 1, ad container 4, title 2, video layout 5 and ad tag 6.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.fenvezo.polyunion.view.NativeSelfRenderAdContainer) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone falls inside the 0x3 mask, so the first pass writes both views
                // even before a response is set, passing null to each.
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
        // Only this id is accepted, the one setAdsResponse notifies with; any other returns false.
        if (13 == variableId) {
            setAdsResponse((com.fenvezo.polyunion.view.NativeAdsResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdsResponse(@Nullable com.fenvezo.polyunion.view.NativeAdsResponse AdsResponse) {
        this.mAdsResponse = AdsResponse;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvezo.polyunion.view.NativeAdsResponse adsResponse = mAdsResponse;
        java.lang.String adsResponseImage = null;
        java.lang.String adsResponseTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (adsResponse != null) {
                // read adsResponse.imageUrls.get(0), else adsResponse.logoUrl
                java.util.List<java.lang.String> adsResponseImageUrls = adsResponse.getImageUrls();
                // Example: imageUrls of [u1, u2] gives u1, while a null or empty list falls back
                // to getLogoUrl, which may itself be null. Only index 0 is read, so further images
                // are not shown here.
                adsResponseImage = (adsResponseImageUrls != null && !adsResponseImageUrls.isEmpty()) ? adsResponseImageUrls.get(0) : adsResponse.getLogoUrl();
                // read adsResponse.title
                adsResponseTitle = adsResponse.getTitle();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            ButtonStateHelper.setImageUrl(this.imageView, adsResponseImage, 0, 0);
            // A null response leaves both values null, so the title is cleared and the image
            // helper receives a null url.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, adsResponseTitle);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adsResponse
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
