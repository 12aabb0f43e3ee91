/*
 * Binds the reserve-download dialog layout and exposes its cancel image and update-now text on a
 * ConstraintLayout root. inflate creates the view tree and delegates to bind. bind looks up four
 * child ids in order and throws naming the first one not found.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class DialogReserveDownloadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final TypefaceTextView tvUpdateNow;

  public DialogReserveDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView imgCancel,
      @NonNull TypefaceTextView tvTitle, @NonNull TypefaceTextView tvUpdateNow,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.imgCancel = imgCancel;
    this.tvUpdateNow = tvUpdateNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReserveDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReserveDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own top view; attaching to parent, if
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_reserve_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReserveDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clRoot is the root itself, cast rather than looked up, so it can never be missing. A root
      // of another type throws ClassCastException here, before any lookup.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.dialog_reserve_img_cancel;
      // Each lookup that returns null breaks to the throw with id naming that view.
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.dialog_reserve_tv_title;
      TypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.dialog_reserve_tv_updateNow;
      TypefaceTextView tvUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateNow == null) {
        break missingId;
      }

      id = R.id.reserve_vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // rootView and clRoot are the same object, passed once as each parameter.
      return new DialogReserveDownloadBinding((ConstraintLayout) rootView, clRoot, imgCancel,
          tvTitle, tvUpdateNow, vLine);
    }
    // id still holds the failed lookup, so the message names exactly the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
