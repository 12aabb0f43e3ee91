/*
 * Binds a tag layout made of a single TextView, which acts as both the root and the tag text.
 * inflate builds it, and bind wraps it after a null check, without looking up any child.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnotix.gamecenter.R;

public final class ZyAppDetailTagBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ZyAppDetailTagBinding(@NonNull TextView rootView, @NonNull TextView tagText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyAppDetailTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyAppDetailTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching through addView needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.zy_app_detail_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyAppDetailTagBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so a null root is rejected here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tagText = (TextView) rootView;

    return new ZyAppDetailTagBinding((TextView) rootView, tagText);
  }
}
