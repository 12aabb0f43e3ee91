/*
 * Concrete binding for the home layout. mapBindings collects four views; slot 0 is the
 * constraint-layout root kept here and slots 1 to 3 go to the base constructor. After construction
 * the root's tag is cleared, this binding is stored as the root tag so DataBindingUtil can find
 * it, and a first rebind is requested. With no variables, executeBindings only resets mDirtyFlags.
 */
package com.evnotix.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Per the casts in the private constructor, slot 1 holds the indicator, slot 2 the image view
    // and slot 3 the pager.
    sViewsWithIds.put(2131231274, 1);
    sViewsWithIds.put(2131231053, 2);
    sViewsWithIds.put(2131231789, 3);
  }

  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  public long mDirtyFlags = -1L;

  public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base signature's order, not slot order, so slot 2 comes first.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (MagicIndicator) bindings[1],
        (ViewPager) bindings[3]);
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
