/*
 * Abstract binding base for a download-settings layout with a root constraint layout, an
 * auto-delete toggle, a description text and a path text. It also holds the bindable SettingBean
 * that a generated subclass pushes into the toggle.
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

public abstract class DownloadSettingMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ToggleButton autoDeleteToggle;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView downloadPath;

  /**
   * Bindable so property listeners can be told when it changes; the subclass's setSetting writes
   * it and schedules a rebind.
   */
  @Bindable
  public SettingBean setting;

  /**
   * textView3 is the download path's text.
   */
  public DownloadSettingMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ToggleButton autoDeleteToggle, TextView textView3,
      TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.autoDeleteToggle = autoDeleteToggle;
    this.descriptionText = descriptionText;
    this.downloadPath = textView3;
  }

  /**
   * Implementations store the bean, mark it dirty and request a rebind.
   */
  public abstract void setSetting(@Nullable SettingBean setting);
}
