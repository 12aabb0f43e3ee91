/*
 * Binds item_add_image, a RelativeLayout tile holding three ImageViews, a GifImageView and a plain
 * View. inflate builds the tile, and bind checks the five children in a fixed order. The binding
 * is built only when every one is found; otherwise the first missing id is named in a
 * NullPointerException.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemAddImageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ItemAddImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDel,
      @NonNull ImageView ivImage, @NonNull GifImageView ivLoading, @NonNull ImageView ivReUpload,
      @NonNull View viewImageCover) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the tile itself as the value bind receives; if
    // attachment is requested, it happens afterwards through addView on a parent that must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_add_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddImageBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the constructor and lands on the throw with id set to that
    // check's id. For example, a layout lacking iv_reUpload passes iv_del, iv_image and
    // iv_loading, then reports iv_reUpload, and view_imageCover is never searched.
    missingId: {
      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      GifImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_reUpload;
      ImageView ivReUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivReUpload == null) {
        break missingId;
      }

      id = R.id.view_imageCover;
      View viewImageCover = ViewBindings.findChildViewById(rootView, id);
      if (viewImageCover == null) {
        break missingId;
      }

      return new ItemAddImageBinding((RelativeLayout) rootView, ivDel, ivImage, ivLoading,
          ivReUpload, viewImageCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
