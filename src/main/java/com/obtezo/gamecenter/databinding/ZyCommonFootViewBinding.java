/*
 * Builds a binding for the zy_common_foot_view layout, which has a FrameLayout root and requires a
 * LinearLayout footLayout, a GifImageView from the pl.droidsonroids.gif library and a
 * TypefaceTextView footer label. Inflation and direct binding share bind. bind walks the IDs one
 * by one and either constructs the binding or throws, naming the first ID it could not find.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

import pl.droidsonroids.gif.GifImageView;

public final class ZyCommonFootViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ZyCommonFootViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout footLayout,
      @NonNull GifImageView gifPullUp, @NonNull TypefaceTextView zyFooterTextview) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyCommonFootViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to derive layout params from, so the returned
    // root carries none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyCommonFootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zy_common_foot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyCommonFootViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This ID is camel-case, unlike the others here, so the layout XML must use exactly that
      // spelling.
      id = R.id.footLayout;
      LinearLayout footLayout = ViewBindings.findChildViewById(rootView, id);
      if (footLayout == null) {
        break missingId;
      }

      id = R.id.gif_pull_up;
      GifImageView gifPullUp = ViewBindings.findChildViewById(rootView, id);
      if (gifPullUp == null) {
        break missingId;
      }

      id = R.id.zy_footer_textview;
      TypefaceTextView zyFooterTextview = ViewBindings.findChildViewById(rootView, id);
      if (zyFooterTextview == null) {
        break missingId;
      }

      return new ZyCommonFootViewBinding((FrameLayout) rootView, footLayout, gifPullUp,
          zyFooterTextview);
    }
    // A missing child is reported as an unchecked NullPointerException. Callers need no try block,
    // but a mismatched layout fails at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
