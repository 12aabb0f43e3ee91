/*
 * Binds the title bar layout and exposes its root, its close, left and right icons, its right-hand
 * text, its title text and a mask view as fields. bind requires eight child IDs, looks them up in
 * order, and throws with the resource name of the first one absent. The root ConstraintLayout also
 * serves as the title container, so rootView and titleContainer are the same object.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.base.widget.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZyBaseActivityTitleLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final TypefaceTextView rightText;

  @NonNull
  public final TypefaceTextView titleText;

  @NonNull
  public final View maskView;

  /**
   * The fields use different names than the parameters: clTop becomes titleContainer, ivClose
   * becomes closeIcon, tvRightTxt becomes rightText, and so on. flRightBtns and llLeftBtns must
   * exist for bind to succeed, but they are not kept.
   */
  public ZyBaseActivityTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRightBtns, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivLeft, @NonNull AppCompatImageView ivRight,
      @NonNull LinearLayout llLeftBtns, @NonNull ConstraintLayout clTop,
      @NonNull TypefaceTextView tvRightTxt, @NonNull TypefaceTextView tvTitle, @NonNull View vMask) {
    this.rootView = rootView;
    this.titleContainer = clTop;
    this.closeIcon = ivClose;
    this.leftIcon = ivLeft;
    this.rightIcon = ivRight;
    this.rightText = tvRightTxt;
    this.titleText = tvTitle;
    this.maskView = vMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyBaseActivityTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyBaseActivityTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with parent used only for layout params; attaching with a null parent
    // throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.zy_base_activity_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyBaseActivityTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flRightBtns;
      FrameLayout flRightBtns = ViewBindings.findChildViewById(rootView, id);
      if (flRightBtns == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRight;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.llLeftBtns;
      LinearLayout llLeftBtns = ViewBindings.findChildViewById(rootView, id);
      if (llLeftBtns == null) {
        break missingId;
      }

      // The root is cast in the middle of the sequence, after llLeftBtns and before tvRightTxt. A
      // root of the wrong type therefore throws a ClassCastException even if later IDs are also
      // missing.
      ConstraintLayout clTop = (ConstraintLayout) rootView;

      id = R.id.tvRightTxt;
      TypefaceTextView tvRightTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTxt == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vMask is typed as a plain View, so a view of any class with this ID passes the check.
      id = R.id.vMask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // clTop is passed both as the root and as the title container.
      return new ZyBaseActivityTitleLayoutBinding(clTop, flRightBtns, ivClose,
          ivLeft, ivRight, llLeftBtns, clTop, tvRightTxt, tvTitle, vMask);
    }
    // Only reached by a break, so id holds the first missing ID in lookup order, turned here into
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
