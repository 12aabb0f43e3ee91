/*
 * Builds the concrete binding that fills the two fields. mapBindings scans the root once into a
 * three-slot array, with slot 0 for the root and slots 1 and 2 for the ids in sViewsWithIds, and
 * the constructor casts slot 1 to the RecyclerView and slot 2 to the pager. No variable is bound,
 * so the dirty flag only records whether a bind pass is pending, and executeBindings just clears
 * it.
 */
package com.evnotix.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotix.gamecenter.widget.NoScrollViewPager;

public class FragmentMenuPageMultiBindingImpl extends FragmentMenuPageMultiBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // view id -> index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131231014, 1);
    sViewsWithIds.put(2131231789, 2);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public FragmentMenuPageMultiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // The size of 3 is the root slot plus the two mapped ids; adding an id to the table means
      // raising this count.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentMenuPageMultiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
          , (RecyclerView) bindings[1]
          , (NoScrollViewPager) bindings[2]
          );
      this.rootLayout = (ConstraintLayout) bindings[0];
      // The tag is cleared so that setRootTag can attach this binding to the root view.
      this.rootLayout.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
              mDirtyFlags = 0x1L;
      }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          // Returns true from construction until the first executeBindings, because both the field
          // initializer and invalidateAll leave a nonzero flag.
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }

  @Override
  public void executeBindings() {
      synchronized(this) {
          mDirtyFlags = 0;
      }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
