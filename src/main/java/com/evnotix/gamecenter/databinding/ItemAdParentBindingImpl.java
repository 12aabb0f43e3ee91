/*
 * Builds the concrete binding for that item. mapBindings fills a two-slot array with the root
 * ConstraintLayout and the one id-mapped view, which the constructor casts to FrameLayout. No
 * variable is bound, so invalidateAll only sets bit 0x1 and schedules a pass, and executeBindings
 * only clears the flag.
 */
package com.evnotix.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemAdParentBindingImpl extends ItemAdParentBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // view id -> index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131230990, 1);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public ItemAdParentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Two slots: the root plus the single id in the table.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemAdParentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
          , (FrameLayout) bindings[1]
          );
      this.rootLayout = (ConstraintLayout) bindings[0];
      // The tag is cleared so that setRootTag can store this binding on the root view.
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
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      // Returns false only after a bind pass has cleared the flags and before the next
      // invalidateAll.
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
