/*
 * Binds a page whose CoordinatorLayout root holds an AppBarLayout with title texts, an avatar
 * image, spacing views and the body layout bound by ZyMineBodyViewBinding. inflate inflates the
 * layout and passes the root to bind. bind checks each child in turn, binds the body subtree
 * through the nested class and casts the root only at the end. A missing view anywhere, including
 * inside the body, ends in a NullPointerException naming its ID.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZyMineLayoutBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Space space;

  @NonNull
  public final TypefaceTextView textViewTitle;

  @NonNull
  public final TypefaceTextView toolbarTitle;

  /**
   * Same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final ImageView zyManageUserAvatar;

  /**
   * Nested binding whose getRoot is the view found under the body ID, giving access to its rows,
   * icons and grid without a second lookup.
   */
  @NonNull
  public final ZyMineBodyViewBinding zyMineBody;

  public ZyMineLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Guideline guideline, @NonNull RelativeLayout rlUserAvatar, @NonNull Space space,
      @NonNull TypefaceTextView titleText, @NonNull TypefaceTextView toolbarTitle,
      @NonNull ImageView userAvatar, @NonNull ZyMineBodyViewBinding mineBody,
      @NonNull CoordinatorLayout rootLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.space = space;
    this.textViewTitle = titleText;
    this.toolbarTitle = toolbarTitle;
    this.rootLayout = rootLayout;
    this.zyManageUserAvatar = userAvatar;
    this.zyMineBody = mineBody;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyMineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyMineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the root is inflated unattached and
    // then added with addView.
    View root = inflater.inflate(R.layout.zy_mine_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyMineLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.rl_user_avatar;
      RelativeLayout rlUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlUserAvatar == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TypefaceTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TypefaceTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.zy_manage_user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.zy_mine_body;
      // Kept as a plain View here; ZyMineBodyViewBinding.bind casts it to BounceNestedScrollView,
      // so a body of another type fails there with ClassCastException once its first five children
      // are found.
      View zyMineBody = ViewBindings.findChildViewById(rootView, id);
      if (zyMineBody == null) {
        break missingId;
      }
      // Exceptions from the nested bind propagate unchanged, so the message can name an ID from
      // the body layout, such as its feedback row, rather than one from this layout.
      ZyMineBodyViewBinding mineBody = ZyMineBodyViewBinding.bind(zyMineBody);

      // The cast comes after all lookups, so a root that is not a CoordinatorLayout throws
      // ClassCastException only once every child was found.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      return new ZyMineLayoutBinding((CoordinatorLayout) rootView, appBar, guideline, rlUserAvatar,
          space, titleText, toolbarTitle, userAvatar, mineBody, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
