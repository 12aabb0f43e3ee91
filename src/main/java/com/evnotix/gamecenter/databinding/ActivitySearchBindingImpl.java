/*
 * Setting the keyword or the show-clear variable stores it, sets that variable's dirty bit and
 * requests a rebind. executeBindings later copies the dirty bits, clears them and updates only the
 * views whose inputs changed. Bit 0x1 tracks the keyword, 0x2 the show-clear flag and 0x4 a full
 * invalidation. The keyword drives clearButton's visibility and the flag drives the inner
 * LinearLayout's, both through ButtonStateHelper.setVisible. Every access to mDirtyFlags is made
 * under the instance lock.
 */
package com.evnotix.gamecenter.databinding;

import androidx.annotation.Nullable;

import lib.kit.core.ui.binding.adapter.ButtonStateHelper;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 3 to 8. Slot 0 is the root, and slots 1 and 2 are views without ids,
        // found through their binding tags.
        sViewsWithIds.put(com.evnotix.gamecenter.R.id.searchInput, 3);
        sViewsWithIds.put(com.evnotix.gamecenter.R.id.clearButton, 4);
        sViewsWithIds.put(com.evnotix.gamecenter.R.id.cancelView, 5);
        sViewsWithIds.put(com.evnotix.gamecenter.R.id.image_activity_search, 6);
        sViewsWithIds.put(com.evnotix.gamecenter.R.id.refreshLayout, 7);
        sViewsWithIds.put(com.evnotix.gamecenter.R.id.resultList, 8);
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView2;

    /**
     * All bits are set at first; invalidateAll in the constructor replaces this with 0x4.
     */
    public long mDirtyFlags = -1L;

    public ActivitySearchBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are passed in the superclass's parameter order, and each cast must match the view type
     * inflated at that slot.
     */
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            );
        // clearButton and mboundView2 carry bindings, so their marker tags are cleared once they
        // are mapped.
        this.clearButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit, which both the 0x5 and 0x6 masks in
                // executeBindings include, so the next pass refreshes both views.
                mDirtyFlags = 4;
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
        // An unknown id returns false, so the caller knows the variable does not belong to this
        // layout.
        if (41 == variableId) {
            setKeyword((java.lang.String) variable);
        }
        else if (33 == variableId) {
            setShowClear((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setKeyword(@Nullable java.lang.String Keyword) {
        this.mKeyword = Keyword;
        synchronized(this) {
            // Setting only bit 0x1 means the next pass refreshes clearButton and leaves
            // mboundView2 alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setShowClear(@Nullable java.lang.Boolean ShowClear) {
        this.mShowClear = ShowClear;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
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
            // The snapshot and the reset happen together under the lock, so a setter that runs
            // after this point leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String keyword = mKeyword;
        java.lang.Boolean showClear = mShowClear;
        boolean clearButtonBooleanTrueViewGONEViewVISIBLEKeywordJavaLangStringNull = false;
        boolean showClearViewVISIBLEViewGONE = false;
        boolean keywordJavaLangStringLength0 = false;

        // Example: after setKeyword alone, dirtyFlags is 0x1. Since 0x1 & 0x5 is nonzero this
        // block runs, while 0x1 & 0x6 is zero, so the show-clear block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {


                // A null keyword leaves the flag false, the same as an empty one; "ab" makes it
                // true.
                if (keyword != null) {
                    // read keyword.length()
                    keywordJavaLangStringLength0 = keyword.length() != 0;
            }


                // read keyword.length() != 0
                clearButtonBooleanTrueViewGONEViewVISIBLEKeywordJavaLangStringNull = (keywordJavaLangStringLength0) ? true : false;
        }
        // safeUnbox turns a null Boolean into false.
        if ((dirtyFlags & 0x6L) != 0) {
                // read safeUnbox(showClear)
                showClearViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(showClear);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ButtonStateHelper.setVisible(this.clearButton, clearButtonBooleanTrueViewGONEViewVISIBLEKeywordJavaLangStringNull);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ButtonStateHelper.setVisible(this.mboundView2, showClearViewVISIBLEViewGONE);
        }
    }
}
