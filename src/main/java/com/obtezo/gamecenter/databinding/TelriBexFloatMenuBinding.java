/*
 * Binds R.layout.cloud_phone_float_menu, a FrameLayout root containing a voice checkbox, a menu
 * ConstraintLayout, four clarity text views, an exit text, an inner FrameLayout, a resolution row,
 * a FloatingBarView and two labels. bind checks these twelve descendants in order and throws a
 * NullPointerException naming the first one missing, so a binding exists only for a complete tree.
 * The binding stores the root in a field named root rather than rootView.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.module.cloud.view.FloatingBarView;
import com.evnotix.gamecenter.R;

public final class TelriBexFloatMenuBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Receives the root and the twelve looked-up views in bind's order; only the root is assigned to
   * a field.
   */
  public TelriBexFloatMenuBinding(@NonNull FrameLayout root, @NonNull CheckBox cbVoice,
      @NonNull ConstraintLayout clMenu, @NonNull TextView clarityAuto, @NonNull TextView clarityHd,
      @NonNull TextView clarityOrdinary, @NonNull TextView claritySd, @NonNull TextView exitPlay,
      @NonNull FrameLayout flRoot, @NonNull LinearLayout llResolution,
      @NonNull FloatingBarView settingIcon, @NonNull TextView tvResolution,
      @NonNull TextView tvVoice) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TelriBexFloatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelriBexFloatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, because attachToRoot is false;
    // attaching happens explicitly below.
    View root = inflater.inflate(R.layout.cloud_phone_float_menu, parent, false);
    // attachToParent true with a null parent would fail at addView, so callers must pass a parent
    // in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the view after any attach, so the binding and parent share the same instance.
    return bind(root);
  }

  @NonNull
  public static TelriBexFloatMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Leaving this block by break reaches the exception with id naming the failed lookup; the
    // normal path returns from inside it.
    missingId: {
      id = R.id.cb_voice;
      CheckBox cbVoice = ViewBindings.findChildViewById(rootView, id);
      if (cbVoice == null) {
        break missingId;
      }

      id = R.id.cl_menu;
      ConstraintLayout clMenu = ViewBindings.findChildViewById(rootView, id);
      if (clMenu == null) {
        break missingId;
      }

      id = R.id.clarity_auto;
      TextView clarityAuto = ViewBindings.findChildViewById(rootView, id);
      if (clarityAuto == null) {
        break missingId;
      }

      id = R.id.clarity_hd;
      TextView clarityHd = ViewBindings.findChildViewById(rootView, id);
      if (clarityHd == null) {
        break missingId;
      }

      id = R.id.clarity_ordinary;
      TextView clarityOrdinary = ViewBindings.findChildViewById(rootView, id);
      if (clarityOrdinary == null) {
        break missingId;
      }

      id = R.id.clarity_sd;
      TextView claritySd = ViewBindings.findChildViewById(rootView, id);
      if (claritySd == null) {
        break missingId;
      }

      id = R.id.exit_play;
      TextView exitPlay = ViewBindings.findChildViewById(rootView, id);
      if (exitPlay == null) {
        break missingId;
      }

      // fl_root is a descendant FrameLayout, distinct from the binding's root, because
      // findChildViewById never returns rootView itself; both must exist.
      id = R.id.fl_root;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.ll_resolution;
      LinearLayout llResolution = ViewBindings.findChildViewById(rootView, id);
      if (llResolution == null) {
        break missingId;
      }

      // The lookup returns whatever view has this id, and the assignment casts it to
      // FloatingBarView, so a different view type here would throw ClassCastException.
      id = R.id.setting_icon;
      FloatingBarView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.tv_resolution;
      TextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      // As the last check, a tree lacking only tv_voice passes eleven lookups and then reports
      // R.id.tv_voice.
      id = R.id.tv_voice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // The cast to FrameLayout is deferred until every lookup has succeeded.
      return new TelriBexFloatMenuBinding((FrameLayout) rootView, cbVoice, clMenu, clarityAuto,
          clarityHd, clarityOrdinary, claritySd, exitPlay, flRoot, llResolution, settingIcon,
          tvResolution, tvVoice);
    }
    // The failed numeric id becomes its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
