/*
 * Shows one string in tagView. setTagText stores it and raises dirty bit 0x1, invalidateAll raises
 * 0x2, and executeBindings copies mTagText into the view whenever either bit is set. The
 * constructor finishes with invalidateAll, so the first pass runs even when no text has been set,
 * and then passes null to the view.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings({"unchecked","deprecation"})
public class ItemAppdetailTagBindingImpl extends ItemAppdetailTagBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null, so no view is looked up by id; both array slots come from the layout's bound
        // views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemAppdetailTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 is the root ConstraintLayout and slot 1 is tagView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemAppdetailTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tagView.setTag(null);
        setRootTag(root);
        // Runs after both view fields are assigned, leaving mDirtyFlags at 0x2 so that the first
        // pass writes tagView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 instead of OR-ing it in; a dropped 0x1 does not matter because
                // executeBindings tests both bits together and reads the current mTagText.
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
        // Accepts only variable id 3. The value is cast to String, so another type throws
        // ClassCastException; any other id returns false and stores nothing.
        if (3 == variableId) {
            setTagText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTagText(@Nullable java.lang.String TagText) {
        // The text is stored before the bit is raised, so it is in place when property 3 is
        // notified and the rebind is requested.
        this.mTagText = TagText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the base was built with 0 local fields, so nothing is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under one lock, so a setTagText call made during this pass raises
            // a new bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tagText = mTagText;

        // Either bit writes the text; for example, setTagText("RPG") followed by a pass puts "RPG"
        // in tagView.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagView, tagText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tagText
        flag 1 (0x2L): null
    flag mapping end*/
}
