/*
 * Wraps one inflated bottom app-bar layout and gives typed references to its root and six child
 * views, so callers skip repeated findViewById calls. Both inflate methods end in bind, and bind
 * can also be called directly on a view already inflated from this layout. bind finds every child
 * before it builds the object, so an instance returned by bind has no null fields.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZyLayoutViewDownloadWebpageAppBarBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appClose;

  @NonNull
  public final TypefaceTextView appDesc;

  @NonNull
  public final DownLoadProgressButton appDownload;

  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final TypefaceTextView appName;

  @NonNull
  public final TypefaceTextView appPrivacy;

  /**
   * Holds the same object as rootView, because bind passes the root, cast to ConstraintLayout, for
   * both arguments.
   */
  @NonNull
  public final ConstraintLayout appInfoLayout;

  public ZyLayoutViewDownloadWebpageAppBarBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appClose, @NonNull TypefaceTextView appDesc,
      @NonNull DownLoadProgressButton appDownload, @NonNull AppCompatImageView appIcon,
      @NonNull TypefaceTextView appName, @NonNull TypefaceTextView appPrivacy,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.appClose = appClose;
    this.appDesc = appDesc;
    this.appDownload = appDownload;
    this.appIcon = appIcon;
    this.appName = appName;
    this.appPrivacy = appPrivacy;
    this.appInfoLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyLayoutViewDownloadWebpageAppBarBottomBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_* attributes on the XML root are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyLayoutViewDownloadWebpageAppBarBottomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built from it; attachment
    // stays false because attaching through the inflater would return the parent instead of the
    // layout root that bind needs. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.zy_layout_view_download_webpage_app_bar_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutViewDownloadWebpageAppBarBottomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a break out of this labeled block
    // leaves id naming the first missing child, checked in the fixed order below.
    missingId: {
      id = R.id.zyAppClose;
      AppCompatImageView appClose = ViewBindings.findChildViewById(rootView, id);
      if (appClose == null) {
        break missingId;
      }

      id = R.id.zyAppDesc;
      TypefaceTextView appDesc = ViewBindings.findChildViewById(rootView, id);
      if (appDesc == null) {
        break missingId;
      }

      id = R.id.zyAppDownload;
      DownLoadProgressButton appDownload = ViewBindings.findChildViewById(rootView, id);
      if (appDownload == null) {
        break missingId;
      }

      id = R.id.zyAppIcon;
      AppCompatImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.zyAppName;
      TypefaceTextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.zyAppPrivacy;
      TypefaceTextView appPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (appPrivacy == null) {
        break missingId;
      }

      // Throws ClassCastException for a root that is not a ConstraintLayout, and that happens only
      // after all six children were found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ZyLayoutViewDownloadWebpageAppBarBottomBinding((ConstraintLayout) rootView,
          appClose, appDesc, appDownload, appIcon, appName, appPrivacy, rootLayout);
    }
    // Turns the numeric ID into its resource name, in package:type/entry form, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
