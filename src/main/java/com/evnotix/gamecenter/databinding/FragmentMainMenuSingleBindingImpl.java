/*
 * Concrete binding for the single-page menu layout. mapBindings collects six views; the
 * constraint-layout root stays in slot 0 and slots 1 to 5 go to the base constructor. Because no
 * variables are bound, setVariable accepts any id without storing it, and executeBindings only
 * clears mDirtyFlags, which invalidateAll set to 1.
 */
package com.evnotix.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentMainMenuSingleBindingImpl extends FragmentMainMenuSingleBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Five ID keys fill slots 1 to 5. Per the casts below, slot 1 is the content LinearLayout, 2
    // the RelativeLayout, 3 the image, 4 the text and 5 the FrameLayout.
    sViewsWithIds.put(2131231278, 1);
    sViewsWithIds.put(2131230945, 2);
    sViewsWithIds.put(2131231060, 3);
    sViewsWithIds.put(2131231752, 4);
    sViewsWithIds.put(2131230904, 5);
  }

  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  /**
   * Begins with every bit set, so the binding reads as pending before the constructor's
   * invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public FragmentMainMenuSingleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentMainMenuSingleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout) bindings[5], (RelativeLayout) bindings[2],
        (ImageView) bindings[3], (LinearLayout) bindings[1], (TextView) bindings[4]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag((Object) null);
    setRootTag(root);
    // Runs last, so every field is assigned before a rebind is scheduled.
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
