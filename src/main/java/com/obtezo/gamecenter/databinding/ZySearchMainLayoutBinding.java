/*
 * Binds the search screen's main layout, a FrameLayout root that holds the search bar views, a
 * loading layout, a scroll view, an app list container and two included sections. bind looks up
 * each child by id in order and stops at the first one that is missing. For each included section
 * it finds the section's root and passes it to ZySearchHotwordViewBinding.bind or
 * ZySearchAttachViewBinding.bind, so that section's own required children are checked too and it
 * is exposed as a nested binding. Every inflate path ends in bind.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.base.widget.DefaultLoadingLayout;
import com.obtezo.gamecenter.widgets.BounceNestedScrollView;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZySearchMainLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A nested binding rather than a view: its getRoot gives the included panel, and its fields give
   * the panel's children.
   */
  @NonNull
  public final ZySearchHotwordViewBinding hotwordsLayout;

  @NonNull
  public final DefaultLoadingLayout loadingLayout;

  @NonNull
  public final RelativeLayout searchAppList;

  @NonNull
  public final ZySearchAttachViewBinding searchAttachRoot;

  @NonNull
  public final ImageView searchBackIv;

  @NonNull
  public final TypefaceTextView searchBtn;

  @NonNull
  public final ImageView searchClearBtn;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final BounceNestedScrollView searchScv;

  /**
   * The argument order at the end of bind must match this list. searchBackIv and searchClearBtn
   * are both ImageView, so swapping them would compile yet wire the wrong views.
   */
  public ZySearchMainLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout searchTitle, @NonNull ZySearchHotwordViewBinding hotwordsLayout,
      @NonNull DefaultLoadingLayout loadingLayout, @NonNull RelativeLayout searchAppList,
      @NonNull ZySearchAttachViewBinding searchAttachRoot, @NonNull ImageView searchBackIv,
      @NonNull TypefaceTextView searchBtn, @NonNull ImageView searchClearBtn,
      @NonNull EditText searchEt, @NonNull BounceNestedScrollView searchScv) {
    this.rootView = rootView;
    this.hotwordsLayout = hotwordsLayout;
    this.loadingLayout = loadingLayout;
    this.searchAppList = searchAppList;
    this.searchAttachRoot = searchAttachRoot;
    this.searchBackIv = searchBackIv;
    this.searchBtn = searchBtn;
    this.searchClearBtn = searchClearBtn;
    this.searchEt = searchEt;
    this.searchScv = searchScv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZySearchMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZySearchMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the FrameLayout root that bind
    // casts.
    View root = inflater.inflate(R.layout.zy_search_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZySearchMainLayoutBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that is reported.
    int id;
    missingId: {
      LinearLayout searchTitle = ViewBindings.findChildViewById(rootView, R.id.search_title);
      if (searchTitle == null) {
        id = R.id.search_title;
        break missingId;
      }

      // Found as a plain View because the nested binding does the typed checks on that section's
      // children.
      View zyHotwordsLayout = ViewBindings.findChildViewById(rootView, R.id.zy_hotwords_layout);
      if (zyHotwordsLayout == null) {
        id = R.id.zy_hotwords_layout;
        break missingId;
      }
      // A child missing inside the panel makes the nested bind throw with that child's name,
      // before later siblings here, such as the loading layout, are checked.
      ZySearchHotwordViewBinding hotwordsLayout = ZySearchHotwordViewBinding.bind(zyHotwordsLayout);

      DefaultLoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, R.id.zy_loading_layout);
      if (loadingLayout == null) {
        id = R.id.zy_loading_layout;
        break missingId;
      }

      RelativeLayout searchAppList = ViewBindings.findChildViewById(rootView, R.id.zy_search_app_list);
      if (searchAppList == null) {
        id = R.id.zy_search_app_list;
        break missingId;
      }

      // Found as a plain View for the same reason as the hotword section; the nested bind below
      // checks its list child.
      View zySearchAttachRoot = ViewBindings.findChildViewById(rootView, R.id.zy_search_attach_root);
      if (zySearchAttachRoot == null) {
        id = R.id.zy_search_attach_root;
        break missingId;
      }
      // A missing attach list throws from the nested bind, which stops the lookups that follow.
      ZySearchAttachViewBinding searchAttachRoot = ZySearchAttachViewBinding.bind(zySearchAttachRoot);

      ImageView searchBackIv = ViewBindings.findChildViewById(rootView, R.id.zy_search_back_iv);
      if (searchBackIv == null) {
        id = R.id.zy_search_back_iv;
        break missingId;
      }

      TypefaceTextView searchBtn = ViewBindings.findChildViewById(rootView, R.id.zy_search_btn);
      if (searchBtn == null) {
        id = R.id.zy_search_btn;
        break missingId;
      }

      ImageView searchClearBtn = ViewBindings.findChildViewById(rootView, R.id.zy_search_clear_btn);
      if (searchClearBtn == null) {
        id = R.id.zy_search_clear_btn;
        break missingId;
      }

      EditText searchEt = ViewBindings.findChildViewById(rootView, R.id.zy_search_et);
      if (searchEt == null) {
        id = R.id.zy_search_et;
        break missingId;
      }

      BounceNestedScrollView searchScv = ViewBindings.findChildViewById(rootView, R.id.zy_search_scv);
      if (searchScv == null) {
        id = R.id.zy_search_scv;
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ZySearchMainLayoutBinding((FrameLayout) rootView, searchTitle, hotwordsLayout,
          loadingLayout, searchAppList, searchAttachRoot, searchBackIv, searchBtn, searchClearBtn,
          searchEt, searchScv);
    }
    // Only children missing at this level reach here; children missing inside the two included
    // sections are reported by those sections' own bind methods.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
