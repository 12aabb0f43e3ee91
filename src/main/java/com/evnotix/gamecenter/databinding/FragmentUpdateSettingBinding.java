/*
 * Base binding for an update-setting layout that holds a content container, a toggle for update
 * notifications and a bindable SettingBean. The constructor stores the container and the toggle
 * after ViewDataBinding setup. A subclass implements setSettingBean so that a new bean shows up in
 * the toggle, and getSettingBean returns whatever was last stored, possibly null.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evnotix.gamecenter.base.resp.SettingBean;

public abstract class FragmentUpdateSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ToggleButton updateNotifyToggle;

  @Bindable
  public SettingBean mSettingBean;

  public FragmentUpdateSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, ToggleButton updateNotifyToggle, TextView titleIndo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.updateNotifyToggle = updateNotifyToggle;
  }

  public abstract void setSettingBean(@Nullable SettingBean settingBean);

  @Nullable
  public SettingBean getSettingBean() {
    return mSettingBean;
  }
}
