/*
 * Abstract data-binding base for a dialog layout with title, body and link text views and an agree
 * check box. A generated subclass builds it from its mapped views and implements the agreed
 * setter.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogUserProtocolHintBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView linkText;

  public DialogUserProtocolHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentText, CheckBox agreeCheckBox, TextView titleText, TextView linkText,
      TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.agreeCheckBox = agreeCheckBox;
    this.titleText = titleText;
    this.linkText = linkText;
  }

  /**
   * Implemented by the subclass, whose setVariable sends variable id 35 here.
   */
  public abstract void setAgreed(@Nullable Boolean agreed);
}
