/*
 * Binds the user-agreement dialog layout: a LinearLayout root with a check box, two AppCompat text
 * views and two plain text views. bind looks the five ids up one after another and exits at the
 * first null with a NullPointerException naming that id. Otherwise it builds the binding through
 * the constructor, which files each view under a field whose name can differ from its id.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ZyUseragreementDialogBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from id zy_cb_agreement.
   */
  @NonNull
  public final CheckBox agreementCheckBox;

  /**
   * Filled from id zy_text_agreement.
   */
  @NonNull
  public final AppCompatTextView agreementText;

  /**
   * Filled from id zy_text_quit.
   */
  @NonNull
  public final AppCompatTextView quitText;

  @NonNull
  public final TextView zyTvContent;

  /**
   * Filled from id zy_tv_title.
   */
  @NonNull
  public final TextView titleText;

  public ZyUseragreementDialogBinding(
      @NonNull LinearLayout rootView,
      @NonNull CheckBox zyCbAgreement,
      @NonNull AppCompatTextView zyTextAgreement,
      @NonNull AppCompatTextView zyTextQuit,
      @NonNull TextView zyTvContent,
      @NonNull TextView zyTvTitle) {
    this.rootView = rootView;
    this.agreementCheckBox = zyCbAgreement;
    this.agreementText = zyTextAgreement;
    this.quitText = zyTextQuit;
    this.zyTvContent = zyTvContent;
    this.titleText = zyTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyUseragreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyUseragreementDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zy_useragreement_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyUseragreementDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break the message below names exactly the
    // view that was missing. For example, it names zy_text_quit when the first two views were
    // found.
    missingId:
    {
      id = R.id.zy_cb_agreement;
      CheckBox zyCbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (zyCbAgreement == null) {
        break missingId;
      }

      id = R.id.zy_text_agreement;
      AppCompatTextView zyTextAgreement = ViewBindings.findChildViewById(rootView, id);
      if (zyTextAgreement == null) {
        break missingId;
      }

      id = R.id.zy_text_quit;
      AppCompatTextView zyTextQuit = ViewBindings.findChildViewById(rootView, id);
      if (zyTextQuit == null) {
        break missingId;
      }

      id = R.id.zy_tv_content;
      TextView zyTvContent = ViewBindings.findChildViewById(rootView, id);
      if (zyTvContent == null) {
        break missingId;
      }

      id = R.id.zy_tv_title;
      TextView zyTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (zyTvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout, even
      // when all five children were found.
      return new ZyUseragreementDialogBinding((LinearLayout) rootView, zyCbAgreement,
          zyTextAgreement, zyTextQuit, zyTvContent, zyTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
