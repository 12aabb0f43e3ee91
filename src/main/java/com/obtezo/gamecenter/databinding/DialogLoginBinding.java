/*
 * Binds the login dialog layout into typed fields, so callers reach its buttons, inputs, checkbox
 * and texts without repeated lookups. An instance comes either from inflate, which builds the
 * layout and hands its top view to bind, or from bind called directly on a view that is already
 * inflated. bind resolves every required id in a fixed order. If any id is absent it throws and
 * names the first one missing, so a binding that is returned has every field set.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class DialogLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TypefaceTextView btnLogin;

  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final CheckBox cbRegisterCheck;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etVerCode;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TypefaceTextView tvOneKey;

  @NonNull
  public final TextView tvWelcomeWord;

  @NonNull
  public final View vRegisterCheck;

  /**
   * Called by bind with views already checked as non-null; rootView is the layout's top
   * ConstraintLayout itself, not one of its children.
   */
  public DialogLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TypefaceTextView btnLogin,
      @NonNull TextView btnSendCode, @NonNull CheckBox cbRegisterCheck,
      @NonNull EditText etMobile, @NonNull EditText etVerCode,
      @NonNull ConstraintLayout llBottom, @NonNull LinearLayout llLogin,
      @NonNull TextView tvAgreement, @NonNull TypefaceTextView tvOneKey,
      @NonNull TextView tvWelcomeWord, @NonNull View vLogin, @NonNull View vMobile,
      @NonNull View vRegisterCheck) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSendCode = btnSendCode;
    this.cbRegisterCheck = cbRegisterCheck;
    this.etMobile = etMobile;
    this.etVerCode = etVerCode;
    this.tvAgreement = tvAgreement;
    this.tvOneKey = tvOneKey;
    this.tvWelcomeWord = tvWelcomeWord;
    this.vRegisterCheck = vRegisterCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the view to place on screen; every field below refers to a view inside this same
    // tree.
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's own top view, which bind
    // needs; with true, LayoutInflater would return parent instead. A non-null parent still
    // supplies layout params to the root.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    // When attachToParent is true the root is added explicitly, so parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break the exception can name the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the throw. Reaching the return means all thirteen lookups succeeded.
    missingId: {
      id = R.id.btn_login;
      // findChildViewById searches below rootView and the result is cast to the declared variable
      // type. A view of another class fails with ClassCastException, not null.
      TypefaceTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      TextView btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.cb_register_check;
      CheckBox cbRegisterCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbRegisterCheck == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_verCode;
      EditText etVerCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerCode == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      ConstraintLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_oneKey;
      TypefaceTextView tvOneKey = ViewBindings.findChildViewById(rootView, id);
      if (tvOneKey == null) {
        break missingId;
      }

      id = R.id.tv_welcome_word;
      TextView tvWelcomeWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeWord == null) {
        break missingId;
      }

      id = R.id.v_login;
      View vLogin = ViewBindings.findChildViewById(rootView, id);
      if (vLogin == null) {
        break missingId;
      }

      id = R.id.v_mobile;
      View vMobile = ViewBindings.findChildViewById(rootView, id);
      if (vMobile == null) {
        break missingId;
      }

      id = R.id.v_register_check;
      View vRegisterCheck = ViewBindings.findChildViewById(rootView, id);
      if (vRegisterCheck == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other type
      // throws ClassCastException here.
      return new DialogLoginBinding((ConstraintLayout) rootView, btnLogin, btnSendCode,
          cbRegisterCheck, etMobile, etVerCode, llBottom, llLogin, tvAgreement, tvOneKey,
          tvWelcomeWord, vLogin, vMobile, vRegisterCheck);
    }
    // Example: if et_mobile is absent, id still holds R.id.et_mobile after the break, so the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown rather than returned as null, so callers of bind and inflate never receive
    // a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
