/*
 * Builds the concrete binding for the same layout. mapBindings walks the inflated root once and
 * fills a 16-slot array with the root and with each view whose id appears in sViewsWithIds, and
 * the private constructor casts those slots into the superclass fields. No variable is bound, so
 * the dirty-flag cycle only marks the binding stale in invalidateAll and clears it in
 * executeBindings without touching any view.
 */
package com.evnotix.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnotix.gamecenter.widget.CustomRecycleView;

public class FragmentManageBindingImpl extends FragmentManageBinding {
  /**
   * There are no included layouts, so mapBindings gets null and finds views only through the id
   * table.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // view id -> index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each entry maps a view id to its array slot; slot 0 is kept for the root, so the indexes run
    // from 1 to 15.
    sViewsWithIds.put(2131231414, 1);
    sViewsWithIds.put(2131230948, 2);
    sViewsWithIds.put(2131230890, 3);
    sViewsWithIds.put(2131231778, 4);
    sViewsWithIds.put(2131231779, 5);
    sViewsWithIds.put(2131230919, 6);
    sViewsWithIds.put(2131230889, 7);
    sViewsWithIds.put(2131230998, 8);
    sViewsWithIds.put(2131230997, 9);
    sViewsWithIds.put(2131231056, 10);
    sViewsWithIds.put(2131231067, 11);
    sViewsWithIds.put(2131231069, 12);
    sViewsWithIds.put(2131231068, 13);
    sViewsWithIds.put(2131231312, 14);
    sViewsWithIds.put(2131231275, 15);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public FragmentManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // The 16 must stay one more than the highest slot in sViewsWithIds, or a lookup would fall
      // outside the array.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private FragmentManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots are passed by constructor position and not in table order; for example, slot 7
      // becomes bottomLayout and slot 3 becomes topLayout.
      super(bindingComponent, root, 0
          , (ConstraintLayout) bindings[7]
          , (ConstraintLayout) bindings[3]
          , (CardView) bindings[6]
          , (ImageView) bindings[2]
          , (TextView) bindings[9]
          , (TextView) bindings[8]
          , (ImageView) bindings[10]
          , (ImageView) bindings[11]
          , (ImageView) bindings[13]
          , (ImageView) bindings[12]
          , (CustomRecycleView) bindings[15]
          , (TextView) bindings[14]
          , (ImageView) bindings[1]
          , (ImageView) bindings[4]
          , (TextView) bindings[5]
          );
      this.rootLayout = (ConstraintLayout) bindings[0];
      // The root's tag is cleared so that setRootTag can attach this binding to the root view.
      this.rootLayout.setTag(null);
      setRootTag(root);
      // Sets the flag and schedules the first bind pass.
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
              // Only bit 0x1 is used here, because no variable setter adds a bit of its own.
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
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are watched, so a field change never triggers a rebind.
      return false;
  }

  @Override
  public void executeBindings() {
      synchronized(this) {
          // Resetting the flag is the whole bind pass; after it, hasPendingBindings reports false
          // until the next invalidateAll.
          mDirtyFlags = 0;
      }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
