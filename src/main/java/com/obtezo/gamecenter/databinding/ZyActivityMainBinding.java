/*
 * Binds the views of the zy_activity_main layout to typed fields so callers get them without
 * repeated id lookups. The two inflate methods build the view tree and pass its root to bind.
 * Callers that already have the tree can call bind on it directly. bind looks up every required id
 * in a fixed order, binds the included empty page through its own binding, and then builds an
 * instance that keeps the root and seven of the found views. If any id is absent, bind throws
 * NullPointerException naming the first missing id instead of returning a partial binding.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.base.widget.DefaultLoadingLayout;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Instances are immutable: every field is final and set once in the constructor, and each points
 * into the tree returned by getRoot.
 */
public final class ZyActivityMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flMessageCount;

  /**
   * Holds the view with id zy_iv_home_suspension; field names here differ from the layout ids, so
   * match fields to the XML by the constructor assignments.
   */
  @NonNull
  public final ImageView suspensionIcon;

  /**
   * Holds the view with id zy_iv_home_suspension_close.
   */
  @NonNull
  public final ImageView suspensionClose;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Holds the RelativeLayout with id zy_rl_home_suspension.
   */
  @NonNull
  public final RelativeLayout suspensionContainer;

  /**
   * Holds the view with id zy_update_count_one; updateCountTwo holds zy_update_count_two.
   */
  @NonNull
  public final TypefaceTextView updateCountOne;

  @NonNull
  public final TypefaceTextView updateCountTwo;

  /**
   * The constructor does no lookups or checks, so it relies on bind having already found every
   * view; arguments are matched by position, and swapping two of the same type would go unnoticed.
   */
  public ZyActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adContainer, @NonNull FrameLayout flMessageCount,
      @NonNull View divider, @NonNull View viewHomeNothing, @NonNull FrameLayout zyFlContainer,
      @NonNull ImageView zyIvHomeSuspension, @NonNull ImageView zyIvHomeSuspensionClose,
      @NonNull DefaultLoadingLayout zyLoadingLayout, @NonNull MagicIndicator zyMagicMain,
      @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout zyRlHomeSuspension,
      @NonNull ZyNetworkUnglivableViewBinding zySortEmptyPage,
      @NonNull TypefaceTextView zyUpdateCountOne, @NonNull TypefaceTextView zyUpdateCountTwo) {
    this.rootView = rootView;
    this.flMessageCount = flMessageCount;
    this.suspensionIcon = zyIvHomeSuspension;
    this.suspensionClose = zyIvHomeSuspensionClose;
    this.magicIndicator = zyMagicMain;
    this.suspensionContainer = zyRlHomeSuspension;
    this.updateCountOne = zyUpdateCountOne;
    this.updateCountTwo = zyUpdateCountTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no parent-specific LayoutParams until it is
   * added to a container.
   */
  @NonNull
  public static ZyActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create LayoutParams of the parent's
    // type; attaching separately keeps root as the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.zy_activity_main, parent, false);
    // parent must be non-null when attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried, which
    // skips the return. For example, if both fl_messageCount and v_divider are absent, only
    // fl_messageCount is reported.
    missingId: {
      id = R.id.adContainer;
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.fl_messageCount;
      FrameLayout flMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (flMessageCount == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.view_home_nothing;
      View viewHomeNothing = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeNothing == null) {
        break missingId;
      }

      id = R.id.zy_fl_container;
      FrameLayout zyFlContainer = ViewBindings.findChildViewById(rootView, id);
      if (zyFlContainer == null) {
        break missingId;
      }

      id = R.id.zy_iv_home_suspension;
      ImageView zyIvHomeSuspension = ViewBindings.findChildViewById(rootView, id);
      if (zyIvHomeSuspension == null) {
        break missingId;
      }

      id = R.id.zy_iv_home_suspension_close;
      ImageView zyIvHomeSuspensionClose = ViewBindings.findChildViewById(rootView, id);
      if (zyIvHomeSuspensionClose == null) {
        break missingId;
      }

      id = R.id.zy_loading_layout;
      DefaultLoadingLayout zyLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (zyLoadingLayout == null) {
        break missingId;
      }

      id = R.id.zy_magic_main;
      MagicIndicator zyMagicMain = ViewBindings.findChildViewById(rootView, id);
      if (zyMagicMain == null) {
        break missingId;
      }

      // The root itself is the rootLayout argument; a root that is not a RelativeLayout throws
      // ClassCastException here, before the remaining lookups run.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.zy_rl_home_suspension;
      RelativeLayout zyRlHomeSuspension = ViewBindings.findChildViewById(rootView, id);
      if (zyRlHomeSuspension == null) {
        break missingId;
      }

      id = R.id.zy_sort_empty_page;
      View zySortEmptyPage = ViewBindings.findChildViewById(rootView, id);
      if (zySortEmptyPage == null) {
        break missingId;
      }
      // The included page is bound as soon as it is found, so a failure inside that nested bind
      // surfaces before the update-count lookups.
      ZyNetworkUnglivableViewBinding bindingZySortEmptyPage = ZyNetworkUnglivableViewBinding.bind(zySortEmptyPage);

      id = R.id.zy_update_count_one;
      TypefaceTextView zyUpdateCountOne = ViewBindings.findChildViewById(rootView, id);
      if (zyUpdateCountOne == null) {
        break missingId;
      }

      id = R.id.zy_update_count_two;
      TypefaceTextView zyUpdateCountTwo = ViewBindings.findChildViewById(rootView, id);
      if (zyUpdateCountTwo == null) {
        break missingId;
      }

      return new ZyActivityMainBinding((RelativeLayout) rootView, adContainer, flMessageCount,
          divider, viewHomeNothing, zyFlContainer, zyIvHomeSuspension, zyIvHomeSuspensionClose,
          zyLoadingLayout, zyMagicMain, rootLayout, zyRlHomeSuspension, bindingZySortEmptyPage,
          zyUpdateCountOne, zyUpdateCountTwo);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
