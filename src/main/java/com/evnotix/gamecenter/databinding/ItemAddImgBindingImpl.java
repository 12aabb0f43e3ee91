/*
 * Binds the image item. mapBindings scans the root RelativeLayout once into a three-slot array,
 * and the constructor passes slots 2 and 1 to the superclass. One variable id, 22, is accepted and
 * routed to setFile, which stores nothing, so each bind pass simply clears the dirty flag that
 * invalidateAll set.
 */
package com.evnotix.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.io.File;

public class ItemAddImgBindingImpl extends ItemAddImgBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // view id -> index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131231814, 1);
    sViewsWithIds.put(2131231812, 2);
  }

  @NonNull
  public final RelativeLayout rootLayout;

  public ItemAddImgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Three slots: the root plus the two ids listed above.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemAddImgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 2 comes first because that is the superclass's parameter order for the two images.
      super(bindingComponent, root, 0
          , (ImageView) bindings[2]
          , (ImageView) bindings[1]
          );
      this.rootLayout = (RelativeLayout) bindings[0];
      this.rootLayout.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
              // 0x2 is the invalidate-all bit; no setter here raises any other bit.
              mDirtyFlags = 0x2L;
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
    // Any other id returns false, which tells the caller the variable does not belong to this
    // layout.
    if (22 == variableId) {
      setFile((File) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  // the file variable is not bound to any view
  public void setFile(@Nullable File file) {}

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }

  @Override
  public void executeBindings() {
      // Clearing the flag is the whole pass, because no view depends on a variable.
      synchronized(this) {
          mDirtyFlags = 0;
      }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
