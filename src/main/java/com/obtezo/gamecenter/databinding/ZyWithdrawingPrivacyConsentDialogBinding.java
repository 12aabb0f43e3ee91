/*
 * Binds the withdrawing-privacy-consent dialog layout. inflate builds the view tree from
 * R.layout.zy_withdrawing_privacy_consent_dialog and hands it to bind, which checks that every
 * required child view exists before wrapping the root. The children are found and passed to the
 * constructor, which stores only rootView. A missing child makes bind throw, so a caller never
 * receives a partial binding.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ZyWithdrawingPrivacyConsentDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Receives the root and each child that bind found, but assigns only rootView.
   */
  public ZyWithdrawingPrivacyConsentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cl, @NonNull LinearLayout root, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvKeepUsing, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvWithdrawingAndExit) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyWithdrawingPrivacyConsentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyWithdrawingPrivacyConsentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view itself below, so bind receives
    // the layout root rather than the parent, and parent only supplies layout params here. Passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.zy_withdrawing_privacy_consent_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyWithdrawingPrivacyConsentDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so when a break leaves this block, id still names the view
    // that was not found and the code after the block can report it.
    missingId: {
      id = R.id.cl;
      LinearLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      // The root is itself the LinearLayout passed as root; the cast throws ClassCastException if
      // the layout's root is another view type.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_keep_using;
      AppCompatTextView tvKeepUsing = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepUsing == null) {
        break missingId;
      }

      // The title id comes from a different R class than the other ids in this method.
      id = com.fenvezo.polyunion.R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_withdrawing_and_exit;
      AppCompatTextView tvWithdrawingAndExit = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawingAndExit == null) {
        break missingId;
      }

      return new ZyWithdrawingPrivacyConsentDialogBinding((LinearLayout) rootView, cl, root,
          tvContent, tvKeepUsing, tvTitle, tvWithdrawingAndExit);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message; for an
    // id with no resource name it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
