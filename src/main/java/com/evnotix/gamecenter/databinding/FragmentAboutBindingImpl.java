/*
 * Concrete binding for the about screen. The public constructor has mapBindings collect six views
 * of the inflated tree; the private one passes slots 1 to 5 to the base class and keeps the
 * scroll-view root from slot 0. With no variables, the dirty-flag cycle only marks a pass as
 * pending in invalidateAll and clears it in executeBindings.
 */
package com.evnotix.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentAboutBindingImpl extends FragmentAboutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each view ID key maps to its slot; all five non-root slots come from IDs.
    sViewsWithIds.put(2131230818, 1);
    sViewsWithIds.put(2131231780, 2);
    sViewsWithIds.put(2131231347, 3);
    sViewsWithIds.put(2131230821, 4);
    sViewsWithIds.put(2131231353, 5);
  }

  // views
  @NonNull
  public final ScrollView mboundView0;

  /**
   * Starts with every bit set, so hasPendingBindings is true until the first executeBindings;
   * invalidateAll narrows it to 1.
   */
  public long mDirtyFlags = -1L;

  public FragmentAboutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentAboutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 4 becomes userAgreement, 1 appVersionName, 3 privacyPolicy, 5 appPermission and 2
    // qualification.
    super(bindingComponent, root, 0, (RelativeLayout) bindings[4], (TextView) bindings[1],
        (RelativeLayout) bindings[3], (RelativeLayout) bindings[5], (RelativeLayout) bindings[2]
    );
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag((Object) null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id, including ones this layout never declares, and stores nothing.
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
