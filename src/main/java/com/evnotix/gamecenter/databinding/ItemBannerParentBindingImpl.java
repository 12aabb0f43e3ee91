/*
 * Maps an inflated banner card: a CardView root kept as mboundView0 and a BGABanner found by id.
 * It accepts a CardPageBean through setVariable or setCardPage. setCardPage only assigns the
 * field; it raises no dirty bit and requests no rebind. executeBindings just clears mDirtyFlags,
 * so no view changes when a page is set here.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotix.gamecenter.R;

@SuppressWarnings({"unchecked","deprecation"})
public class ItemBannerParentBindingImpl extends ItemBannerParentBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // banner_view is looked up by view id and placed in slot 1, which the base constructor
        // receives as bannerLayout.
        sViewsWithIds.put(R.id.banner_view, 1);
    }
    // views
    @NonNull
    public final androidx.cardview.widget.CardView mboundView0;

    public ItemBannerParentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the CardView root at 0 and the banner at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemBannerParentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.bingoogolapple.bgabanner.BGABanner) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2; this is the only bit the flag mapping below lists.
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
        // Accepts only variable id 23, cast to CardPageBean, so another type throws
        // ClassCastException; other ids return false.
        if (23 == variableId) {
            setCardPage((com.evnotix.gamecenter.base.resp.CardPageBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCardPage(@Nullable com.evnotix.gamecenter.base.resp.CardPageBean CardPage) {
        this.mCardPage = CardPage;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags, so hasPendingBindings turns false without any view being touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
