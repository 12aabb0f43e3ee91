/*
 * Binds gb_floating_view_layout, a LinearLayout whose only required child is the tv_ping TextView.
 * bind casts the root first, then looks for tv_ping below it and throws a NullPointerException
 * naming the id when it is absent. The root goes to the constructor both as rootView and as
 * rootLayout.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class GbFloatingViewLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public GbFloatingViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvPing) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GbFloatingViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GbFloatingViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gb_floating_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GbFloatingViewLayoutBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of another type fails with ClassCastException
    // before tv_ping is checked.
    LinearLayout rootLayout = (LinearLayout) rootView;
    // Only descendants of the root are matched, so the root itself can never serve as tv_ping.
    TextView tvPing = ViewBindings.findChildViewById(rootView, R.id.tv_ping);
    if (tvPing == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_ping);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new GbFloatingViewLayoutBinding(rootLayout, rootLayout, tvPing);
  }
}
