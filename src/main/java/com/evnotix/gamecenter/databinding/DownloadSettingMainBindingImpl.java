/*
 * Binds a SettingBean to the auto-delete toggle of the download settings screen. setSetting and
 * invalidateAll set bits in mDirtyFlags under this object's lock and request a rebind.
 * executeBindings later takes and clears those bits, reads the auto-delete flag from the current
 * bean and writes it to the toggle through CompoundButtonBindingAdapter. Bit 1 marks the setting
 * as changed and bit 2 marks a full invalidate.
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

public class DownloadSettingMainBindingImpl extends DownloadSettingMainBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The three ID keys fill slots 2 to 4. Slot 1, the toggle, is not listed here, so mapBindings
    // finds it through its binding tag.
    sViewsWithIds.put(2131230841, 2);
    sViewsWithIds.put(2131230898, 3);
    sViewsWithIds.put(2131230950, 4);
  }

  // views
  @NonNull
  public final ScrollView mboundView0;

  public long mDirtyFlags = -1L;

  public DownloadSettingMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DownloadSettingMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[2], (ToggleButton) bindings[1],
        (TextView) bindings[3], (TextView) bindings[4]
    );
    this.autoDeleteToggle.setTag((Object) null);
    this.mboundView0 = (ScrollView) bindings[0];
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
    if (39 == variableId) {
      setSetting((SettingBean) variable);
      variableSet = true;
    }
    return variableSet;
  }

  @Override
  public void setSetting(@Nullable SettingBean setting) {
    this.setting = setting;
    synchronized (this) {
      // Bit 1 marks only the setting as changed; OR-ing it keeps a pending full invalidate (bit
      // 2).
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // Flags are copied and cleared under the lock, so a setSetting that arrives mid-pass sets
    // fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SettingBean setting = this.setting;

    boolean settingAutoDelete = false;
    // Mask 0x3 covers both bits: flags 1 after setSetting or 2 after invalidateAll each refresh
    // the toggle. With a null bean the value stays false and the toggle is set unchecked.
    if ((dirtyFlags & 0x3L) != 0) {

      if (setting != null) {

        settingAutoDelete = setting.getAutoDelete();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      CompoundButtonBindingAdapter.setChecked(this.autoDeleteToggle,
          settingAutoDelete
      );
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
