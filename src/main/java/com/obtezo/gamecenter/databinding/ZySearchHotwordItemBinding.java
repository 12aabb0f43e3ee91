/*
 * Binds a one-item layout whose root is a RelativeLayout and which must hold a hotword TextView.
 * The inflate overloads inflate the layout without attaching it, add it to the parent if asked,
 * and pass the root to bind. bind throws a NullPointerException that names the TextView's resource
 * when the TextView is absent.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ZySearchHotwordItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ZySearchHotwordItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView zyHotwordTv) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZySearchHotwordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build layout params, so the
    // root's layout_ attributes are not applied until a caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZySearchHotwordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zy_search_hotword_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZySearchHotwordItemBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that is reported.
    int id;
    missingId: {
      TextView zyHotwordTv = ViewBindings.findChildViewById(rootView, R.id.zy_hotword_tv);
      if (zyHotwordTv == null) {
        id = R.id.zy_hotword_tv;
        break missingId;
      }
      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new ZySearchHotwordItemBinding((RelativeLayout) rootView, zyHotwordTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
