/*
 * Keeps the update-notification toggle in step with a SettingBean. setSettingBean stores the bean,
 * raises dirty bit 0x1, notifies property 39 and requests a rebind, and executeBindings reads
 * getUpdateNotify and sets the toggle's checked state. invalidateAll raises bit 0x2 instead, and
 * either bit passes the 0x3 mask. Views come from one mapBindings scan into a four-slot array with
 * the root ScrollView in slot 0.
 */
package com.evnotix.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.evnotix.gamecenter.base.resp.SettingBean;

public class FragmentUpdateSettingBindingImpl extends FragmentUpdateSettingBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // view id -> index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1, the toggle, has no id entry; it reaches that slot through mapBindings because it
    // carries a binding expression.
    sViewsWithIds.put(2131231771, 2);
    sViewsWithIds.put(2131231773, 3);
  }

  @NonNull
  public final ScrollView rootScrollView;

  public FragmentUpdateSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Four slots: the root, the toggle, and the two ids above.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentUpdateSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
          , (ConstraintLayout) bindings[2]
          , (ToggleButton) bindings[1]
          , (TextView) bindings[3]
          );
      this.rootScrollView = (ScrollView) bindings[0];
      this.rootScrollView.setTag(null);
      // The tag is cleared once the toggle is mapped, so that from here on only the bind pass sets
      // the toggle's state.
      this.updateNotifyToggle.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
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
    // 39 is the id this class uses for the settingBean variable, matching the
    // notifyPropertyChanged call in the setter; any other id returns false.
    if (39 == variableId) {
      setSettingBean((SettingBean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setSettingBean(@Nullable SettingBean settingBean) {
      this.mSettingBean = settingBean;
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(39);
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
          // Flags are copied and cleared under the lock, so a setter call during the pass raises a
          // fresh flag and causes another pass.
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
      SettingBean settingBean = mSettingBean;
      // A null bean leaves this false, so the toggle shows unchecked instead of the pass failing.
      boolean updateNotify = false;

      if ((dirtyFlags & 0x3L) != 0) {
                if (settingBean != null) {
                    // read settingBean.updateNotify
                    updateNotify = settingBean.getUpdateNotify();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Goes through the library adapter, which only calls setChecked when the state
            // differs, so repeated passes do not fire the toggle's listeners again.
            CompoundButtonBindingAdapter.setChecked(this.updateNotifyToggle, updateNotify);
        }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
