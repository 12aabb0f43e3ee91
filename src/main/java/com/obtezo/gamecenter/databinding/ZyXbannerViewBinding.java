/*
 * Binds the single-banner layout zy_xbanner_view. inflate creates the view, and bind looks up the
 * XBanner child with id zy_xbanner and throws if it is absent. The binding keeps only the root
 * LinearLayout, which getRoot returns.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stx.xhb.xbanner.XBanner;
import com.evnotix.gamecenter.R;

public final class ZyXbannerViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ZyXbannerViewBinding(@NonNull LinearLayout rootView, @NonNull XBanner zyXbanner) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyXbannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyXbannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view directly; when attachToParent is true, the root is added
    // to parent afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.zy_xbanner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyXbannerViewBinding bind(@NonNull View rootView) {
    int id;
    // If the XBanner is not found, the break jumps past the return, and the id still held in id is
    // turned into its resource name for the exception.
    missingId: {
      id = R.id.zy_xbanner;
      XBanner zyXbanner = ViewBindings.findChildViewById(rootView, id);
      if (zyXbanner == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new ZyXbannerViewBinding((LinearLayout) rootView, zyXbanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
