/*
 * Concrete binding for the protocol dialog. The public constructor has mapBindings collect six
 * views into an array, and the private one casts each slot into the base-class fields and
 * schedules a first pass. mDirtyFlags, guarded by this object's lock, records whether a rebind is
 * pending, and executeBindings clears it.
 */
package com.evnotix.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogUserProtocolHintBindingImpl extends DialogUserProtocolHintBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view ID to its slot in the bindings array; slot 0 is the root, so these five keys
    // fill slots 1 to 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131231781, 1);
    sViewsWithIds.put(2131230868, 2);
    sViewsWithIds.put(2131231482, 3);
    sViewsWithIds.put(2131231351, 4);
    sViewsWithIds.put(2131231352, 5);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  /**
   * Starts at -1, with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll replaces it with 2.
   */
  public long mDirtyFlags = -1L;

  public DialogUserProtocolHintBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DialogUserProtocolHintBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[2], (CheckBox) bindings[4],
        (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[1]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag((Object) null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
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
    boolean variableSet = false;
    // Any other id returns false, so the caller can tell the variable is not this layout's. A
    // non-Boolean value for id 35 fails the cast with ClassCastException.
    if (35 == variableId) {
      setAgreed((Boolean) variable);
      variableSet = true;
    }
    return variableSet;
  }

  @Override
  public void setAgreed(@Nullable Boolean agreed) {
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
