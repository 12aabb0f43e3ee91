/*
 * Abstract binding base for the about screen. It only holds view references that a generated
 * subclass passes in from its mapped bindings array, with no variables or bound expressions.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the about screen: four row layouts and the version text, all non-null.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout userAgreement;

  @NonNull
  public final TextView appVersionName;

  @NonNull
  public final RelativeLayout privacyPolicy;

  @NonNull
  public final RelativeLayout appPermission;

  @NonNull
  public final RelativeLayout qualification;

  /**
   * Arguments are stored in the order given; the subclass decides which mapped slot each one comes
   * from.
   */
  public FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout userAgreement, TextView appVersionName, RelativeLayout privacyPolicy,
      RelativeLayout appPermission, RelativeLayout qualification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userAgreement = userAgreement;
    this.appVersionName = appVersionName;
    this.privacyPolicy = privacyPolicy;
    this.appPermission = appPermission;
    this.qualification = qualification;
  }
}
