/*
 * Binds the wish-list details layout to typed view fields: icon, top image, title, name, content,
 * timing and people-count texts, auto-install text, reply text and a download progress button. The
 * inflate overloads inflate activity_wish_list_details and pass the root to bind, which checks
 * twenty-two child ids in a fixed order before calling the constructor. Most ids come from the
 * app's R class, but the icon and title ids come from another module's R class. A missing view
 * ends binding with a NullPointerException naming the first absent id.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

/**
 * The root must be a RelativeLayout, and only bind or inflate produce a fully checked instance.
 */
public final class ActivityWishListDetailsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DownLoadProgressButton downloadButton;

  @NonNull
  public final ImageView appIconView;

  @NonNull
  public final ImageView wishListTopImage;

  @NonNull
  public final LinearLayout topImageLayout;

  @NonNull
  public final TypefaceTextView addNumberOfPeopleText;

  @NonNull
  public final TypefaceTextView addTimeText;

  @NonNull
  public final TypefaceTextView contentText;

  @NonNull
  public final TypefaceTextView titleText;

  @NonNull
  public final TypefaceTextView wishListAutoInstallText;

  @NonNull
  public final TypefaceTextView wishNameText;

  @NonNull
  public final TextView replyText;

  /**
   * The constructor takes every view that bind found, including the surrounding layouts, divider
   * views and label texts, but keeps only the subset exposed as public fields.
   */
  public ActivityWishListDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TypefaceTextView addNumberOfPeople, @NonNull TypefaceTextView addTime,
      @NonNull DownLoadProgressButton downloadButton, @NonNull ImageView appIconView,
      @NonNull ImageView wishListTopImage, @NonNull RelativeLayout addNumberOfPeopleLayout,
      @NonNull RelativeLayout addTimeLayout, @NonNull LinearLayout topImageLayout,
      @NonNull RelativeLayout wishNameLayout,
      @NonNull TypefaceTextView addNumberOfPeopleText, @NonNull TypefaceTextView addTimeText,
      @NonNull TypefaceTextView contentText, @NonNull TypefaceTextView titleText,
      @NonNull TypefaceTextView wishListAutoInstallText, @NonNull TypefaceTextView wishNameText,
      @NonNull View lineOne, @NonNull View lineThree, @NonNull View lineTwo,
      @NonNull TypefaceTextView wishListAutoInstall, @NonNull LinearLayout wishListLinear,
      @NonNull TypefaceTextView wishName, @NonNull TextView replyText) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.appIconView = appIconView;
    this.wishListTopImage = wishListTopImage;
    this.topImageLayout = topImageLayout;
    this.addNumberOfPeopleText = addNumberOfPeopleText;
    this.addTimeText = addTimeText;
    this.contentText = contentText;
    this.titleText = titleText;
    this.wishListAutoInstallText = wishListAutoInstallText;
    this.wishNameText = wishNameText;
    this.replyText = replyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWishListDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWishListDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params; attachment happens in the next step, and
    // only when requested.
    View root = inflater.inflate(R.layout.activity_wish_list_details, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWishListDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id being searched for,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id.add_number_of_people;
      TypefaceTextView addNumberOfPeople = ViewBindings.findChildViewById(rootView, id);
      if (addNumberOfPeople == null) {
        break missingId;
      }

      id = R.id.add_time;
      TypefaceTextView addTime = ViewBindings.findChildViewById(rootView, id);
      if (addTime == null) {
        break missingId;
      }

      id = R.id.dpb_app_download_btn;
      DownLoadProgressButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      // This id is taken from com.fenvezo.polyunion.R, not the app's R, so the layout must use that
      // same id for the icon.
      id = com.fenvezo.polyunion.R.id.iv_app_icon;
      // A null result here means the layout lacks the polyunion icon id, and the error message
      // then names that resource.
      ImageView appIconView = ViewBindings.findChildViewById(rootView, id);
      if (appIconView == null) {
        break missingId;
      }

      id = R.id.iv_wish_list_top;
      ImageView wishListTopImage = ViewBindings.findChildViewById(rootView, id);
      if (wishListTopImage == null) {
        break missingId;
      }

      // Container layouts such as this one are required even though no public field exposes them,
      // so removing one from the layout breaks bind.
      id = R.id.rl_add_number_of_people;
      RelativeLayout addNumberOfPeopleLayout = ViewBindings.findChildViewById(rootView, id);
      if (addNumberOfPeopleLayout == null) {
        break missingId;
      }

      id = R.id.rl_add_time;
      RelativeLayout addTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (addTimeLayout == null) {
        break missingId;
      }

      id = R.id.rl_top_image;
      LinearLayout topImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (topImageLayout == null) {
        break missingId;
      }

      id = R.id.rl_wish_name;
      RelativeLayout wishNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (wishNameLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_number_of_people;
      TypefaceTextView addNumberOfPeopleText = ViewBindings.findChildViewById(rootView, id);
      if (addNumberOfPeopleText == null) {
        break missingId;
      }

      id = R.id.tv_add_time;
      TypefaceTextView addTimeText = ViewBindings.findChildViewById(rootView, id);
      if (addTimeText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TypefaceTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The title id also comes from com.fenvezo.polyunion.R; renaming it in the layout breaks this
      // lookup.
      id = com.fenvezo.polyunion.R.id.tv_title;
      TypefaceTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_wish_list_auto_install;
      TypefaceTextView wishListAutoInstallText = ViewBindings.findChildViewById(rootView, id);
      if (wishListAutoInstallText == null) {
        break missingId;
      }

      id = R.id.tv_wish_name;
      TypefaceTextView wishNameText = ViewBindings.findChildViewById(rootView, id);
      if (wishNameText == null) {
        break missingId;
      }

      // The three divider views are looked up as plain View, so any view type with these ids
      // satisfies the check.
      id = R.id.v_line_one;
      View lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.v_line_three;
      View lineThree = ViewBindings.findChildViewById(rootView, id);
      if (lineThree == null) {
        break missingId;
      }

      id = R.id.v_line_two;
      View lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.wish_list_auto_install;
      TypefaceTextView wishListAutoInstall = ViewBindings.findChildViewById(rootView, id);
      if (wishListAutoInstall == null) {
        break missingId;
      }

      id = R.id.wish_list_lin;
      LinearLayout wishListLinear = ViewBindings.findChildViewById(rootView, id);
      if (wishListLinear == null) {
        break missingId;
      }

      id = R.id.wish_name;
      TypefaceTextView wishName = ViewBindings.findChildViewById(rootView, id);
      if (wishName == null) {
        break missingId;
      }

      // replyText is typed as a plain TextView, unlike the TypefaceTextView fields, so the layout
      // may use any TextView subclass for it.
      id = R.id.zy_reply_tv;
      TextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every lookup succeeds, so a missing child is
      // reported before a wrong root type would be.
      return new ActivityWishListDetailsBinding((RelativeLayout) rootView, addNumberOfPeople,
          addTime, downloadButton, appIconView, wishListTopImage, addNumberOfPeopleLayout,
          addTimeLayout, topImageLayout, wishNameLayout, addNumberOfPeopleText, addTimeText,
          contentText, titleText, wishListAutoInstallText, wishNameText, lineOne, lineThree,
          lineTwo, wishListAutoInstall, wishListLinear, wishName, replyText);
    }
    // For example, if tv_add_time were missing, id would still hold that id here, and the message
    // would end with its full resource name, such as package:id/tv_add_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
