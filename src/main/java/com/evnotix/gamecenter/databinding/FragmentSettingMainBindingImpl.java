/*
 * Drives the settings layout from a LoginBean. setLoginBean stores the bean, sets dirty bit 0x1,
 * notifies property 4 and requests a rebind, and executeBindings later reads the bean and shows or
 * hides firstRow. invalidateAll sets bit 0x2 instead, so both paths pass the 0x3 mask checked in
 * the bind pass. Views come from one mapBindings scan into a ten-slot array whose slot 0 is the
 * root ScrollView.
 */
package com.evnotix.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnotix.gamecenter.base.resp.LoginBean;

public class FragmentSettingMainBindingImpl extends FragmentSettingMainBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // view id -> index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1 has no id entry here; firstRow, which carries a binding expression, lands in that
    // slot through mapBindings, which is why its tag is cleared in the constructor.
    sViewsWithIds.put(2131230952, 2);
    sViewsWithIds.put(2131231774, 3);
    sViewsWithIds.put(2131230897, 4);
    sViewsWithIds.put(2131230898, 5);
    sViewsWithIds.put(2131231364, 6);
    sViewsWithIds.put(2131230866, 7);
    sViewsWithIds.put(2131230983, 8);
    sViewsWithIds.put(2131230743, 9);
  }

  @NonNull
  public final ScrollView rootScrollView;

  public FragmentSettingMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Ten slots: the root, firstRow, and the eight ids above in slots 2 through 9.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentSettingMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Casts follow the superclass parameter order; for example, slot 5 becomes the text stored
      // as cacheSize and slot 1 becomes firstRow.
      super(bindingComponent, root, 0
          , (RelativeLayout) bindings[9]
          , (TextView) bindings[7]
          , (ConstraintLayout) bindings[4]
          , (TextView) bindings[5]
          , (RelativeLayout) bindings[2]
          , (RelativeLayout) bindings[8]
          , (RelativeLayout) bindings[1]
          , (ImageView) bindings[6]
          , (RelativeLayout) bindings[3]
          );
      this.rootScrollView = (ScrollView) bindings[0];
      this.rootScrollView.setTag(null);
      this.firstRow.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
              // 0x2 is the invalidate-all bit, kept apart from the 0x1 bit that setLoginBean sets.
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
    // 4 is the id this class uses for the loginBean variable, the same value passed to
    // notifyPropertyChanged; any other id returns false.
    if (4 == variableId) {
      setLoginBean((LoginBean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setLoginBean(@Nullable LoginBean loginBean) {
      // The field is assigned before the flag is raised, so the next executeBindings reads this
      // value.
      this.mLoginBean = loginBean;
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(4);
      super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }

  @Override
  public void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
          // Flags are copied and cleared under the lock, so a setLoginBean call during the pass
          // raises a fresh flag and causes another pass instead of being lost.
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
      LoginBean loginBean = mLoginBean;
      // This default is only applied when a 0x3 bit is set, because the setVisibility call below
      // is guarded by the same mask.
      int firstRowVisibility = View.VISIBLE;

      // Example: after setLoginBean(null), dirtyFlags is 0x1, 0x1 & 0x3 is nonzero, loginBeanNull
      // is true and the row becomes GONE; with a non-null bean it stays VISIBLE.
      if ((dirtyFlags & 0x3L) != 0) {
          boolean loginBeanNull = loginBean == null;
          if ((dirtyFlags & 0x3L) != 0) {
              if (loginBeanNull) {
                  dirtyFlags |= 0x8L;
              }
              else {
                  dirtyFlags |= 0x4L;
              }
          }
          // the row is hidden while no login bean is set
          if (loginBeanNull) {
              firstRowVisibility = View.GONE;
          }
      }
      if ((dirtyFlags & 0x3L) != 0) {
          // Runs only when the bean changed or a full invalidate happened, so other passes leave
          // the row's visibility alone.
          this.firstRow.setVisibility(firstRowVisibility);
      }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
