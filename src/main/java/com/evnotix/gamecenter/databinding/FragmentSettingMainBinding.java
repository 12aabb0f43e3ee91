/*
 * Base binding for a settings layout with a header, four rows, a logout row, a version label, a
 * text exposed as cacheSize and a bindable LoginBean variable. A subclass resolves the views and
 * passes them to the constructor, and it implements setLoginBean so that a new bean schedules a
 * rebind; getLoginBean returns the last stored value, which may be null.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evnotix.gamecenter.base.resp.LoginBean;

public abstract class FragmentSettingMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final RelativeLayout fourthRow;

  @NonNull
  public final RelativeLayout logoutRow;

  @NonNull
  public final RelativeLayout firstRow;

  @NonNull
  public final RelativeLayout secondRow;

  @NonNull
  public final RelativeLayout thirdRow;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView cacheSize;

  /**
   * Written only through the subclass's setLoginBean; a null value hides firstRow in that
   * subclass's bind pass.
   */
  @Bindable
  public LoginBean mLoginBean;

  /**
   * Views arrive in this parameter order and not field order, and cacheSize is filled from the
   * titleText argument, so the subclass must pass that text view in the fourth position.
   */
  public FragmentSettingMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout fourthRow, TextView versionText, ConstraintLayout headerLayout,
      TextView titleText, RelativeLayout secondRow, RelativeLayout thirdRow,
      RelativeLayout firstRow, ImageView avatar, RelativeLayout logoutRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fourthRow = fourthRow;
    this.headerLayout = headerLayout;
    this.firstRow = firstRow;
    this.versionText = versionText;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.logoutRow = logoutRow;
    this.cacheSize = titleText;
  }

  @Nullable
  public LoginBean getLoginBean() {
    return mLoginBean;
  }

  public abstract void setLoginBean(@Nullable LoginBean loginBean);
}
