/*
 * Binds the zy_app_detail_activity layout. bind looks up nineteen required ids in a fixed order
 * and stops at the first one it cannot find, throwing NullPointerException with that id's resource
 * name; otherwise it passes every found view to the constructor, which keeps eighteen of them plus
 * the root as public fields. Four of the fields are ViewStubs for the header and app-info areas,
 * which callers inflate later through those fields. bind therefore has to run on the tree before
 * those stubs are inflated. The inflate methods create the tree from the layout and then delegate
 * to bind.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Immutable after construction: all fields are final references into the tree returned by getRoot.
 */
public final class ZyAppDetailActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llCommentLayout;

  /**
   * Holds the LinearLayout with id ll_playNow; zyAppDetailZennoRioText holds its text view
   * ll_playNow_tv.
   */
  @NonNull
  public final LinearLayout zyAppDetailZennoRioBtn;

  @NonNull
  public final TypefaceTextView zyAppDetailZennoRioText;

  /**
   * Holds the view with id view_scrollSpace.
   */
  @NonNull
  public final View zyAppDetailTitleSpace;

  @NonNull
  public final AppBarLayout zyAppDetailAppBar;

  /**
   * Stub with id zy_app_detail_appinfo_inner. Once ViewStub.inflate runs, the stub is replaced in
   * its parent, so this reference points to a detached view; use the View that inflate returns
   * instead.
   */
  @NonNull
  public final ViewStub zyAppDetailAppInfoStub;

  @NonNull
  public final DownLoadProgressButton zyAppDetailDownloadBtn;

  /**
   * Holds the ConstraintLayout with id zy_app_detail_download_btn_container, which contains
   * zyAppDetailDownloadBtn's id in the layout lookups.
   */
  @NonNull
  public final ConstraintLayout zyAppDetailBottomLayout;

  /**
   * Stub with id zy_app_detail_image_header; the same inflate-once rule as the other stubs
   * applies.
   */
  @NonNull
  public final ViewStub zyAppDetailImageHeaderStub;

  /**
   * Stub with id zy_app_detail_none_header, despite the field name.
   */
  @NonNull
  public final ViewStub zyAppDetailAppHeaderStub;

  @NonNull
  public final ImageView zyAppDetailSuspensionClose;

  /**
   * Holds the RelativeLayout with id zy_app_detail_suspension_container;
   * zyAppDetailSuspensionImage below holds zy_app_detail_suspension_icon.
   */
  @NonNull
  public final RelativeLayout zyAppDetailSuspensionLayout;

  @NonNull
  public final ImageView zyAppDetailSuspensionImage;

  /**
   * Stub with id zy_app_detail_video_header.
   */
  @NonNull
  public final ViewStub zyAppDetailVideoHeaderStub;

  @NonNull
  public final ViewPager zyAppDetailViewPager;

  /**
   * Holds the view with id zy_app_detail_viewpager_indicator; zyAppDetailIndicatorLayout holds its
   * container, zy_app_detail_viewpager_indicator_container.
   */
  @NonNull
  public final MagicIndicator zyAppDetailIndicator;

  @NonNull
  public final LinearLayout zyAppDetailIndicatorLayout;

  /**
   * Holds the LinearLayout with id zy_app_detail_header.
   */
  @NonNull
  public final LinearLayout zyAppDetailAppBarBody;

  /**
   * zyAppDetailHeadDivider is not stored. bind still requires it, so removing it from the layout
   * makes bind throw.
   */
  public ZyAppDetailActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llCommentLayout, @NonNull LinearLayout llPlayNow,
      @NonNull TypefaceTextView llPlayNowTv, @NonNull View viewScrollSpace,
      @NonNull AppBarLayout zyAppDetailAppBar, @NonNull ViewStub zyAppDetailAppinfoInner,
      @NonNull DownLoadProgressButton zyAppDetailDownloadBtn,
      @NonNull ConstraintLayout zyAppDetailDownloadBtnContainer,
      @NonNull View zyAppDetailHeadDivider, @NonNull LinearLayout zyAppDetailHeader,
      @NonNull ViewStub zyAppDetailImageHeader, @NonNull ViewStub zyAppDetailNoneHeader,
      @NonNull ImageView zyAppDetailSuspensionClose,
      @NonNull RelativeLayout zyAppDetailSuspensionContainer,
      @NonNull ImageView zyAppDetailSuspensionIcon, @NonNull ViewStub zyAppDetailVideoHeader,
      @NonNull ViewPager zyAppDetailViewpager,
      @NonNull MagicIndicator zyAppDetailViewpagerIndicator,
      @NonNull LinearLayout zyAppDetailViewpagerIndicatorContainer) {
    this.rootView = rootView;
    this.llCommentLayout = llCommentLayout;
    // Parameters reach fields by position from the call at the end of bind, and several share a
    // type (LinearLayout, ViewStub, ImageView), so reordering either list silently swaps views.
    this.zyAppDetailZennoRioBtn = llPlayNow;
    this.zyAppDetailZennoRioText = llPlayNowTv;
    this.zyAppDetailTitleSpace = viewScrollSpace;
    this.zyAppDetailAppBar = zyAppDetailAppBar;
    this.zyAppDetailAppInfoStub = zyAppDetailAppinfoInner;
    this.zyAppDetailDownloadBtn = zyAppDetailDownloadBtn;
    this.zyAppDetailBottomLayout = zyAppDetailDownloadBtnContainer;
    this.zyAppDetailImageHeaderStub = zyAppDetailImageHeader;
    this.zyAppDetailAppHeaderStub = zyAppDetailNoneHeader;
    this.zyAppDetailSuspensionClose = zyAppDetailSuspensionClose;
    this.zyAppDetailSuspensionLayout = zyAppDetailSuspensionContainer;
    this.zyAppDetailSuspensionImage = zyAppDetailSuspensionIcon;
    this.zyAppDetailVideoHeaderStub = zyAppDetailVideoHeader;
    this.zyAppDetailViewPager = zyAppDetailViewpager;
    this.zyAppDetailIndicator = zyAppDetailViewpagerIndicator;
    this.zyAppDetailIndicatorLayout = zyAppDetailViewpagerIndicatorContainer;
    this.zyAppDetailAppBarBody = zyAppDetailHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyAppDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no parent-specific LayoutParams until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyAppDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the parent only supplies LayoutParams and root
    // stays the layout's own root; attaching happens below.
    View root = inflater.inflate(R.layout.zy_app_detail_activity, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyAppDetailActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out skips the return and leaves id at the first id that failed; lookups run in the
    // order below, so if ll_playNow and the view pager are both missing, ll_playNow is the one
    // reported.
    missingId: {
      id = R.id.ll_comment_layout;
      LinearLayout llCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCommentLayout == null) {
        break missingId;
      }

      id = R.id.ll_playNow;
      LinearLayout llPlayNow = ViewBindings.findChildViewById(rootView, id);
      if (llPlayNow == null) {
        break missingId;
      }

      id = R.id.ll_playNow_tv;
      TypefaceTextView llPlayNowTv = ViewBindings.findChildViewById(rootView, id);
      if (llPlayNowTv == null) {
        break missingId;
      }

      id = R.id.view_scrollSpace;
      View viewScrollSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewScrollSpace == null) {
        break missingId;
      }

      id = R.id.zy_app_detail_app_bar;
      AppBarLayout zyAppDetailAppBar = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailAppBar == null) {
        break missingId;
      }

      id = R.id.zy_app_detail_appinfo_inner;
      // A stub lookup only succeeds while the stub is still in the tree. After inflation it is
      // replaced, so unless the inflated view takes this same id, binding that tree throws here.
      // The same holds for the other three stubs.
      ViewStub zyAppDetailAppinfoInner = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailAppinfoInner == null) {
        break missingId;
      }

      id = R.id.zy_app_detail_download_btn;
      DownLoadProgressButton zyAppDetailDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailDownloadBtn == null) {
        break missingId;
      }

      id = R.id.zy_app_detail_download_btn_container;
      ConstraintLayout zyAppDetailDownloadBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailDownloadBtnContainer == null) {
        break missingId;
      }

      id = R.id.zy_app_detail_head_divider;
      View zyAppDetailHeadDivider = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailHeadDivider == null) {
        break missingId;
      }

      id = R.id.zy_app_detail_header;
      LinearLayout zyAppDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailHeader == null) {
        break missingId;
      }

      id = R.id.zy_app_detail_image_header;
      ViewStub zyAppDetailImageHeader = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailImageHeader == null) {
        break missingId;
      }

      id = R.id.zy_app_detail_none_header;
      ViewStub zyAppDetailNoneHeader = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailNoneHeader == null) {
        break missingId;
      }

      id = R.id.zy_app_detail_suspension_close;
      ImageView zyAppDetailSuspensionClose = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailSuspensionClose == null) {
        break missingId;
      }

      id = R.id.zy_app_detail_suspension_container;
      RelativeLayout zyAppDetailSuspensionContainer = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailSuspensionContainer == null) {
        break missingId;
      }

      id = R.id.zy_app_detail_suspension_icon;
      ImageView zyAppDetailSuspensionIcon = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailSuspensionIcon == null) {
        break missingId;
      }

      id = R.id.zy_app_detail_video_header;
      ViewStub zyAppDetailVideoHeader = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailVideoHeader == null) {
        break missingId;
      }

      id = R.id.zy_app_detail_viewpager;
      ViewPager zyAppDetailViewpager = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailViewpager == null) {
        break missingId;
      }

      id = R.id.zy_app_detail_viewpager_indicator;
      MagicIndicator zyAppDetailViewpagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailViewpagerIndicator == null) {
        break missingId;
      }

      id = R.id.zy_app_detail_viewpager_indicator_container;
      LinearLayout zyAppDetailViewpagerIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailViewpagerIndicatorContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all nineteen lookups succeed, so a wrong
      // root type shows up as ClassCastException, not as a missing id.
      return new ZyAppDetailActivityBinding((RelativeLayout) rootView, llCommentLayout, llPlayNow,
          llPlayNowTv, viewScrollSpace, zyAppDetailAppBar, zyAppDetailAppinfoInner,
          zyAppDetailDownloadBtn, zyAppDetailDownloadBtnContainer, zyAppDetailHeadDivider,
          zyAppDetailHeader, zyAppDetailImageHeader, zyAppDetailNoneHeader,
          zyAppDetailSuspensionClose, zyAppDetailSuspensionContainer, zyAppDetailSuspensionIcon,
          zyAppDetailVideoHeader, zyAppDetailViewpager, zyAppDetailViewpagerIndicator,
          zyAppDetailViewpagerIndicatorContainer);
    }
    // The resource name turns the numeric id into package:type/entry form so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
