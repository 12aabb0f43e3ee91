/*
 * Binds the topic special buttons layout, a LinearLayout root that holds an ImageView and a
 * TypefaceTextView. inflate creates the tree and passes it to bind, which requires the image and
 * text ids and treats the root itself as the topic layout. It then constructs a binding that
 * exposes only the root.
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

public final class ZyTopicSpecialButtonsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * When called from bind, zyTopicLayout is the same object as rootView.
   */
  public ZyTopicSpecialButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView zyTopicBtnBig, @NonNull LinearLayout zyTopicLayout,
      @NonNull TypefaceTextView zyTopicTv) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyTopicSpecialButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyTopicSpecialButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the LinearLayout root itself; parent only supplies its layout
    // params.
    View root = inflater.inflate(R.layout.zy_topic_special_buttons, parent, false);
    // A true flag needs a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyTopicSpecialButtonsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The image is looked up first, so a missing zy_topic_btn_big is reported before the text view
    // is checked.
    missingId: {
      id = R.id.zy_topic_btn_big;
      ImageView zyTopicBtnBig = ViewBindings.findChildViewById(rootView, id);
      if (zyTopicBtnBig == null) {
        break missingId;
      }

      // The topic layout is the root, so it needs no lookup and id is not changed for it; the cast
      // throws ClassCastException if the root is not a LinearLayout, before the text lookup runs.
      LinearLayout zyTopicLayout = (LinearLayout) rootView;

      // If this lookup fails, id holds R.id.zy_topic_tv, since the image check has already passed.
      id = R.id.zy_topic_tv;
      TypefaceTextView zyTopicTv = ViewBindings.findChildViewById(rootView, id);
      if (zyTopicTv == null) {
        break missingId;
      }

      return new ZyTopicSpecialButtonsBinding((LinearLayout) rootView, zyTopicBtnBig,
          zyTopicLayout, zyTopicTv);
    }
    // Reached only via a break, so id names whichever of the two child views was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
