/*
 * Binds the mobile-download tip dialog layout and exposes its title, cancel text and continue text
 * as fields on a LinearLayout root. inflate builds the layout and passes its top view to bind.
 * bind requires six child ids to be present, checks them in a fixed order and throws naming the
 * first one absent.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class DialogMobileDownloadTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TypefaceTextView dialogTvCancel;

  @NonNull
  public final TypefaceTextView dialogTvDownloadContinue;

  @NonNull
  public final TypefaceTextView tvTitle;

  /**
   * The tvCancel argument is stored as dialogTvCancel and tvDownloadContinue as
   * dialogTvDownloadContinue, so the field names differ from the names bind passes in.
   */
  public DialogMobileDownloadTipBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout dialogSelfUpdateClRoot, @NonNull TypefaceTextView tvCancel,
      @NonNull TypefaceTextView tvContent, @NonNull TypefaceTextView tvDownloadContinue,
      @NonNull TypefaceTextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.dialogTvCancel = tvCancel;
    this.dialogTvDownloadContinue = tvDownloadContinue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMobileDownloadTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMobileDownloadTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated layout itself, not parent; attaching is
    // done just below only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_mobile_download_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMobileDownloadTipBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps to the throw below with id still set to the lookup that failed; all six
    // lookups must succeed to reach the constructor.
    missingId: {
      id = R.id.dialog_self_update_cl_root;
      // The inner container is required like any leaf view, so if it is missing, binding fails as
      // well.
      ConstraintLayout dialogSelfUpdateClRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelfUpdateClRoot == null) {
        break missingId;
      }

      id = R.id.dialog_tv_cancel;
      TypefaceTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_tv_content;
      TypefaceTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.dialog_tv_download_continue;
      TypefaceTextView tvDownloadContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadContinue == null) {
        break missingId;
      }

      id = R.id.dialog_tv_title;
      TypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      // The lookup only searches under this rootView, so a view with the same id in another layout
      // is never matched.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a LinearLayout.
      return new DialogMobileDownloadTipBinding((LinearLayout) rootView,
          dialogSelfUpdateClRoot, tvCancel, tvContent, tvDownloadContinue, tvTitle, vLine);
    }
    // The message carries the full resource name of the first missing id, for example the one for
    // dialog_tv_content if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
