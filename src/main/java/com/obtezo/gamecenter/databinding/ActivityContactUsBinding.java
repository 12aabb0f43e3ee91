/*
 * Turns the activity_contact_us layout into typed fields for its LinearLayout container and three
 * RelativeLayout rows. Both inflate overloads create the tree and pass it to bind, so every path
 * runs the same lookups. The binding is built only when all four ids resolve; otherwise the first
 * one missing is named in a NullPointerException.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.BounceNestedScrollView;
import com.evnotix.gamecenter.R;

/**
 * Binds activity_contact_us, whose root is a BounceNestedScrollView. bind requires four child
 * views.
 */
public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  public final BounceNestedScrollView rootView;

  @NonNull
  public final LinearLayout clContainer;

  @NonNull
  public final RelativeLayout zyQQ;

  @NonNull
  public final RelativeLayout zyServiceTel;

  @NonNull
  public final RelativeLayout zyMailbox;

  /**
   * The argument order is mailbox, then QQ, then service tel, which matches the call in bind but
   * not the field order. All three share one type, so a positional mix-up would compile silently.
   */
  public ActivityContactUsBinding(@NonNull BounceNestedScrollView rootView,
      @NonNull LinearLayout clContainer, @NonNull RelativeLayout zyMailbox,
      @NonNull RelativeLayout zyQQ, @NonNull RelativeLayout zyServiceTel) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.zyQQ = zyQQ;
    this.zyServiceTel = zyServiceTel;
    this.zyMailbox = zyMailbox;
  }

  @Override
  @NonNull
  public BounceNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView afterwards keeps the parent's layout
    // params on the root. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The lookups run cl_container, zy_mailbox, zy_QQ, zy_service_tel. If both zy_mailbox and
    // zy_QQ are missing, only zy_mailbox is reported.
    missingId: {
      id = R.id.cl_container;
      LinearLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.zy_mailbox;
      RelativeLayout zyMailbox = ViewBindings.findChildViewById(rootView, id);
      if (zyMailbox == null) {
        break missingId;
      }

      id = R.id.zy_QQ;
      RelativeLayout zyQQ = ViewBindings.findChildViewById(rootView, id);
      if (zyQQ == null) {
        break missingId;
      }

      id = R.id.zy_service_tel;
      RelativeLayout zyServiceTel = ViewBindings.findChildViewById(rootView, id);
      if (zyServiceTel == null) {
        break missingId;
      }

      // The root must be a BounceNestedScrollView, or this cast throws ClassCastException after
      // all four lookups have passed.
      return new ActivityContactUsBinding((BounceNestedScrollView) rootView, clContainer,
          zyMailbox, zyQQ, zyServiceTel);
    }
    // id holds the last id assigned before the break, which is the failed lookup. The message
    // reads like "Missing required view with ID: <package>:id/zy_QQ".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
