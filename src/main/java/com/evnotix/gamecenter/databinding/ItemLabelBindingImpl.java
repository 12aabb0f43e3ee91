/*
 * Binds one TextView label to two variables, a text string and a selected flag, and restyles the
 * label when the flag changes. Each setter stores its value, sets a dirty bit under the object's
 * lock and asks for a rebind. executeBindings later takes and clears those bits and touches only
 * the view properties whose inputs changed. Bit 0x1 tracks the text, 0x2 the selected flag and 0x4
 * a full invalidation, so the constructor must call invalidateAll to push both values on the first
 * pass.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemLabelBindingImpl extends ItemLabelBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public ItemLabelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into a one-slot array; with both static tables null, only
        // views carrying binding tags are collected, so the label must be the tagged view in slot
        // 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // The tag only served mapBindings to locate the view, so it is cleared once the view is
        // captured; setRootTag then marks the root as belonging to this binding.
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 is enough because both masks in executeBindings, 0x6 for the
                // style and 0x5 for the text, include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a setter or invalidateAll ran since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each accepted id matches the one its setter passes to notifyPropertyChanged; any other
        // id changes nothing and returns false, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (34 == variableId) {
            setLabelText((String) variable);
        }
        else if (24 == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLabelText(@Nullable String LabelText) {
        this.labelText = LabelText;
        synchronized(this) {
            // OR-ing keeps bits left by earlier setters, so a text change and a selection change
            // made before one rebind are applied in the same pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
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
            // Copying and zeroing the flags inside the lock means a setter running during this
            // pass sets fresh bits for the next pass rather than having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String labelText = this.labelText;
        java.lang.Boolean selected = this.selected;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelected = false;
        android.graphics.drawable.Drawable labelViewAndroidExtBackgroundLabelViewBoundViewDrawableBGRoundBlue = null;
        int labelViewAndroidColorLabelViewBoundViewColorWhiteLabelViewColorGray33 = 0;

        // Both the color and the background depend only on selected, and the 0x6 mask catches
        // either a setSelected call (0x2) or a full invalidation (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(selected)
                    androidxDatabindingViewDataBindingSafeUnboxSelected = androidx.databinding.ViewDataBinding.safeUnbox(selected);
                if((dirtyFlags & 0x6L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxSelected) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }


                    // safeUnbox turns a null Boolean into false, so an unset flag picks the second
                    // resource of each pair. Example: setSelected(true) alone leaves dirtyFlags at
                    // 0x2, so this block and the style block run while the text block (mask 0x5)
                    // is skipped.
                    labelViewAndroidColorLabelViewBoundViewColorWhiteLabelViewColorGray33 = androidxDatabindingViewDataBindingSafeUnboxSelected
                        ? androidx.databinding.ViewDataBinding.getColorFromResource(labelView, 2131034436)
                        : androidx.databinding.ViewDataBinding.getColorFromResource(labelView, 2131034225);
                    labelViewAndroidExtBackgroundLabelViewBoundViewDrawableBGRoundBlue = androidxDatabindingViewDataBindingSafeUnboxSelected
                        ? androidx.databinding.ViewDataBinding.getDrawableFromResource(labelView, 2131165530)
                        : androidx.databinding.ViewDataBinding.getDrawableFromResource(labelView, 2131165531);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.labelView, labelViewAndroidExtBackgroundLabelViewBoundViewDrawableBGRoundBlue);
            this.labelView.setTextColor(labelViewAndroidColorLabelViewBoundViewColorWhiteLabelViewColorGray33);
        }
        // Only a text change (0x1) or a full invalidation (0x4) rewrites the text, so toggling the
        // selection never touches it.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, labelText);
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x4.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
