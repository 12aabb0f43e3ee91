/*
 * Binds the self-update dialog layout and exposes its cancel image, traffic-download text and the
 * app name, detail, size, title, update-now and version texts. inflate builds the layout and hands
 * its top view to bind. bind checks nine child ids in a fixed order and casts the root to
 * ConstraintLayout between the second and third lookups. Any missing id ends in an exception
 * naming it, so a returned binding has every field set.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.BounceNestedScrollView;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class DialogSelfUpdateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final TextView tvTrafficDownload;

  @NonNull
  public final TypefaceTextView tvAppName;

  @NonNull
  public final TypefaceTextView tvDetail;

  @NonNull
  public final TypefaceTextView tvSize;

  @NonNull
  public final TypefaceTextView tvTitle;

  @NonNull
  public final TypefaceTextView tvUpdateNow;

  @NonNull
  public final TypefaceTextView tvVersionInfo;

  /**
   * Views arrive in the order bind found them; clRoot is the same object as rootView.
   */
  public DialogSelfUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCancel, @NonNull TextView tvTrafficDownload,
      @NonNull ConstraintLayout clRoot, @NonNull BounceNestedScrollView scrollView,
      @NonNull TypefaceTextView tvAppName, @NonNull TypefaceTextView tvDetail,
      @NonNull TypefaceTextView tvSize, @NonNull TypefaceTextView tvTitle,
      @NonNull TypefaceTextView tvUpdateNow, @NonNull TypefaceTextView tvVersionInfo,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.imgCancel = imgCancel;
    this.tvTrafficDownload = tvTrafficDownload;
    this.tvAppName = tvAppName;
    this.tvDetail = tvDetail;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
    this.tvUpdateNow = tvUpdateNow;
    this.tvVersionInfo = tvVersionInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelfUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelfUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind needs; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_self_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelfUpdateBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id set to the failed lookup and goes to the throw; the return
    // is reached only when all nine lookups succeed.
    missingId: {
      id = R.id.dialog_img_cancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.dialog_is_traffic_download_tv;
      TextView tvTrafficDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficDownload == null) {
        break missingId;
      }

      // The cast runs only after the first two lookups succeed. Example: if the root is not a
      // ConstraintLayout and dialog_img_cancel is also missing, the missing-id exception is
      // thrown, not ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.dialog_self_update_sv_detail;
      // The scroll view must exist and must be a BounceNestedScrollView, otherwise the assignment
      // throws ClassCastException.
      BounceNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.dialog_self_update_tv_appName;
      TypefaceTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.dialog_self_update_tv_detail;
      TypefaceTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.dialog_self_update_tv_size;
      TypefaceTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.dialog_self_update_tv_title;
      TypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.dialog_self_update_tv_updateNow;
      TypefaceTextView tvUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateNow == null) {
        break missingId;
      }

      id = R.id.dialog_self_update_tv_versionInfo;
      TypefaceTextView tvVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      id = R.id.vLine;
      // Found by the vLine id; the search stays under this rootView, so the same id in other
      // layouts does not interfere.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast again here, which cannot fail once the earlier cast has passed.
      return new DialogSelfUpdateBinding((ConstraintLayout) rootView, imgCancel,
          tvTrafficDownload, clRoot, scrollView, tvAppName, tvDetail, tvSize, tvTitle, tvUpdateNow,
          tvVersionInfo, viewLine);
    }
    // getResourceName turns the numeric id into its full resource name for the message, for
    // example the one for dialog_self_update_tv_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
