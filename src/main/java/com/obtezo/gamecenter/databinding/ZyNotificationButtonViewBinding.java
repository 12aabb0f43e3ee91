/*
 * Binds the notification button layout, whose root is a RelativeLayout. bind checks by ID that
 * five descendants exist, four TextViews and one ImageView, and then wraps the root. The first
 * absent descendant ends the checks with a NullPointerException naming its ID. Only the root is
 * kept and returned by getRoot, and both inflate overloads go through bind.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ZyNotificationButtonViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ZyNotificationButtonViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView kubiPlace, @NonNull ImageView notifyImage, @NonNull TextView titleTv,
      @NonNull TextView tvOpen, @NonNull TextView tvTip) {
    this.rootView = rootView;
  }

  @NonNull
  public static ZyNotificationButtonViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The checks run in this order, so if both zy_kubiPlace and zy_tvTip were absent, the
      // message would name zy_kubiPlace.
      id = R.id.zy_kubiPlace;
      TextView kubiPlace = ViewBindings.findChildViewById(rootView, id);
      if (kubiPlace == null) {
        break missingId;
      }

      id = R.id.zy_notifyImage;
      ImageView notifyImage = ViewBindings.findChildViewById(rootView, id);
      if (notifyImage == null) {
        break missingId;
      }

      id = R.id.zy_title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.zy_tvOpen;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.zy_tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // This line is reached only after all five lookups succeed. The root must be a
      // RelativeLayout, or the cast throws ClassCastException.
      return new ZyNotificationButtonViewBinding((RelativeLayout) rootView, kubiPlace, notifyImage,
          titleTv, tvOpen, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZyNotificationButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyNotificationButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout parameters. The root is attached by the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zy_notification_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
