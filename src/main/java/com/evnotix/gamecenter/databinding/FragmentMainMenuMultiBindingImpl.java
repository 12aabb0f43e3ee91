/*
 * Concrete binding for the multi-page menu layout. mapBindings gathers five views; the
 * constraint-layout root stays in slot 0 and slots 1 to 4 go to the base constructor. Construction
 * clears the root tag, registers this binding as the root's tag and calls invalidateAll.
 * executeBindings then only clears mDirtyFlags, because no variables are bound.
 */
package com.evnotix.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentMainMenuMultiBindingImpl extends FragmentMainMenuMultiBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Four ID keys fill slots 1 to 4. The casts below put the title bar in 1, the image view in 2,
    // the indicator in 3 and the pager in 4.
    sViewsWithIds.put(2131231278, 1);
    sViewsWithIds.put(2131231394, 2);
    sViewsWithIds.put(2131231274, 3);
    sViewsWithIds.put(2131231789, 4);
  }

  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  /**
   * All bits stay set until invalidateAll narrows the value to 1; zero means no pass is pending.
   */
  public long mDirtyFlags = -1L;

  public FragmentMainMenuMultiBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentMainMenuMultiBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (MagicIndicator) bindings[3], (RelativeLayout) bindings[1],
        (ImageView) bindings[2], (ViewPager) bindings[4]
    );
    this.mboundView0 = (ConstraintLayout) bindings[0];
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
    // Reports every id as accepted without storing it.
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
