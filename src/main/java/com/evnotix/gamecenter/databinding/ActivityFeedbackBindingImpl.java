/*
 * Binds the feedback screen. A 24-entry id table places views into slots 1 to 24 of a 25-slot
 * array, with slot 0 holding the root RelativeLayout. The private constructor then hands slots 1
 * to 24 to the parent constructor in the parent's parameter order. No variable or observed field
 * is bound, so dirtyFlags only records whether the initial empty binding pass is pending.
 * invalidateAll sets it to 1, and executeBindings clears it.
 */
package com.evnotix.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.evnotix.gamecenter.widget.CustomRecycleView;
import com.evnotix.gamecenter.widget.imageshowpickerview.ImageShowPickerView;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

    /**
     * Assigned null in the static block, because no included sub-layouts are mapped.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Keys are integer resource ids, and each value is a slot index from 1 to 24; slot 0 stays
        // reserved for the root. A key not found in the inflated layout leaves its slot null, and
        // the parent then receives null for that argument.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231393, 1);
        sViewsWithIds.put(2131230889, 2);
        sViewsWithIds.put(2131231045, 3);
        sViewsWithIds.put(2131231724, 4);
        sViewsWithIds.put(2131231731, 5);
        sViewsWithIds.put(2131231732, 6);
        sViewsWithIds.put(2131231261, 7);
        sViewsWithIds.put(2131231823, 8);
        sViewsWithIds.put(2131231830, 9);
        sViewsWithIds.put(2131231813, 10);
        sViewsWithIds.put(2131231825, 11);
        sViewsWithIds.put(2131231824, 12);
        sViewsWithIds.put(2131231831, 13);
        sViewsWithIds.put(2131231815, 14);
        sViewsWithIds.put(2131231826, 15);
        sViewsWithIds.put(2131231816, 16);
        sViewsWithIds.put(2131231822, 17);
        sViewsWithIds.put(2131231821, 18);
        sViewsWithIds.put(2131231808, 19);
        sViewsWithIds.put(2131231023, 20);
        sViewsWithIds.put(2131231803, 21);
        sViewsWithIds.put(2131231817, 22);
        sViewsWithIds.put(2131231820, 23);
        sViewsWithIds.put(2131230861, 24);
    }

    @NonNull
    public final RelativeLayout rootLayout;

    public long dirtyFlags = -1L;

    public ActivityFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 25 slots: index 0 for the root plus the 24 ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of numeric order, starting with slot 24 cast to MaterialButton. The
        // index in each cast decides which mapped view each parent parameter gets. A view of the
        // wrong type throws ClassCastException during construction.
        super(bindingComponent, root, 0, (MaterialButton) bindings[24], (ConstraintLayout) bindings[2], (ImageShowPickerView) bindings[20], (ImageView) bindings[3], (View) bindings[7], (NestedScrollView) bindings[1], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[21], (TextView) bindings[19], (ImageView) bindings[10], (ImageView) bindings[14], (LinearLayout) bindings[16], (EditText) bindings[22], (EditText) bindings[23], (EditText) bindings[18], (TextView) bindings[17], (RelativeLayout) bindings[8], (RelativeLayout) bindings[12], (CustomRecycleView) bindings[11], (CustomRecycleView) bindings[15], (TextView) bindings[9], (TextView) bindings[13]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag after mapping, before the root is tagged with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves one pending pass, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so nothing triggers a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag. No view values are written.
            dirtyFlags = 0L;
        }
    }
}
