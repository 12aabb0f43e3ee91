/*
 * Implements the settings binding. It looks up the scroll view root, the toggle, the row and the
 * text view once, then keeps the toggle's checked state in step with the procedureAd value of the
 * bound SettingBean. setSetting and invalidateAll only set dirty bits and request a rebind.
 * executeBindings later takes and clears those bits under the object's lock and pushes the value
 * to the toggle.
 */
package com.evnotix.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.evnotix.gamecenter.base.resp.SettingBean;

public class FragmentProcedureAdSettingBindingImpl extends FragmentProcedureAdSettingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // mapBindings uses this table to place views found by id into slots 2 and 3 of the
        // four-slot bindings array. Slots 0 and 1 hold the root and the toggle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231374, 2);
        sViewsWithIds.put(2131231376, 3);
    }

    @NonNull
    public final ScrollView scrollView;
    /**
     * Bit 0x1 means the setting variable changed and bit 0x2 means everything must rebind. The
     * constructor's invalidateAll call replaces the initial -1 with 0x2.
     */
    public long mDirtyFlags = -1;

    public FragmentProcedureAdSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentProcedureAdSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[2],
                (ToggleButton) bindings[1],
                (TextView) bindings[3]);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.toggleButton.setTag(null);
        this.setRootTag(root);
        // Forces the first executeBindings to run, so the toggle is set even if setSetting is
        // never called.
        invalidateAll();
    }

    @Override
    public void setSetting(@Nullable SettingBean setting) {
        this.mSetting = setting;
        synchronized(this) {
            // The bit is set under the lock so that it cannot be lost while executeBindings is
            // reading and clearing the flags.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean settingProcedureAd = false;
        SettingBean setting = this.mSetting;

        // Either bit triggers a refresh. For example, after setSetting on a bean whose procedureAd
        // is true, the flags are 0x1, 0x1 & 0x3 is non-zero, and the toggle is checked.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null setting, settingProcedureAd keeps false, so the toggle is shown
                // unchecked.
                if (setting != null) {
                    // read setting.procedureAd
                    settingProcedureAd = setting.getProcedureAd();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.toggleButton, settingProcedureAd);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 38 is the only variable id this binding accepts. Any other id leaves the state unchanged
        // and returns false.
        if (38 == variableId) {
            setSetting((SettingBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // field change to react to.
        return false;
    }

}
