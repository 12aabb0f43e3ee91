/*
 * Inflates or binds the zy_common_empty_view layout, whose root must be a LinearLayout, after
 * confirming that it holds an ImageView and two TypefaceTextViews with the expected IDs. Both
 * inflate overloads finish in bind, which is where all the checks run. A successful bind wraps the
 * root that getRoot returns.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZyCommonEmptyViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ZyCommonEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView zyCommonEmptyImg, @NonNull TypefaceTextView zyCommonEmptyTv,
      @NonNull TypefaceTextView zyCommonEmptyTvTop) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyCommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyCommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView gives the parent's layout params without
    // attaching twice. A null parent is allowed only while attachToParent is false.
    View root = inflater.inflate(R.layout.zy_common_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyCommonEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order img, tv, tv_top. Whichever view is absent first is the one named in
    // the exception, even if later ones are missing too.
    missingId: {
      id = R.id.zy_common_empty_img;
      ImageView zyCommonEmptyImg = ViewBindings.findChildViewById(rootView, id);
      if (zyCommonEmptyImg == null) {
        break missingId;
      }

      id = R.id.zy_common_empty_tv;
      TypefaceTextView zyCommonEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (zyCommonEmptyTv == null) {
        break missingId;
      }

      id = R.id.zy_common_empty_tv_top;
      TypefaceTextView zyCommonEmptyTvTop = ViewBindings.findChildViewById(rootView, id);
      if (zyCommonEmptyTvTop == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ZyCommonEmptyViewBinding((LinearLayout) rootView, zyCommonEmptyImg, zyCommonEmptyTv,
          zyCommonEmptyTvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
