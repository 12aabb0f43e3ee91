/*
 * Holds typed references to the views of the add-wish-list layout so callers need no findViewById
 * calls. inflate builds the layout and hands it to bind. bind looks up each required child by id
 * in a fixed order, throws naming the first one it cannot find, and otherwise passes them all to
 * the constructor. Nine views, the root included, are kept as fields; the rest are only checked
 * for presence.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.BounceNestedScrollView;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ActivityAddWishListBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addWishListRoot;

  @NonNull
  public final CheckBox autoInstallCheckBox;

  @NonNull
  public final TypefaceTextView commitButton;

  @NonNull
  public final EditText descriptionInput;

  @NonNull
  public final RecyclerView addImageList;

  @NonNull
  public final TypefaceTextView inputLengthText;

  @NonNull
  public final BounceNestedScrollView scrollRoot;

  @NonNull
  public final EditText wishInput;

  /**
   * Takes sixteen views but stores only nine; appListingTipsLayout, detailedDescriptionLayout,
   * addImageTitle, appListingTipsText, detailedDescriptionTitle, dividerView and dividerTwoView
   * are dropped. Parameter order follows the lookup order in bind, not the field order.
   */
  public ActivityAddWishListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addWishListRoot, @NonNull BounceNestedScrollView scrollRoot,
      @NonNull TypefaceTextView commitButton, @NonNull CheckBox autoInstallCheckBox,
      @NonNull EditText descriptionInput, @NonNull EditText wishInput,
      @NonNull RelativeLayout appListingTipsLayout, @NonNull RelativeLayout detailedDescriptionLayout,
      @NonNull RecyclerView addImageList, @NonNull TypefaceTextView addImageTitle,
      @NonNull TypefaceTextView appListingTipsText,
      @NonNull TypefaceTextView detailedDescriptionTitle,
      @NonNull TypefaceTextView inputLengthText, @NonNull View dividerView,
      @NonNull View dividerTwoView) {
    this.rootView = rootView;
    this.addWishListRoot = addWishListRoot;
    this.autoInstallCheckBox = autoInstallCheckBox;
    this.commitButton = commitButton;
    this.descriptionInput = descriptionInput;
    this.addImageList = addImageList;
    this.inputLengthText = inputLengthText;
    this.scrollRoot = scrollRoot;
    this.wishInput = wishInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWishListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so bind receives the layout's own root rather than the
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_add_wish_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWishListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes id before searching, so on any break the code after the block reports
    // exactly the id whose lookup returned null; e.g. a missing btn_commit stops the scan after
    // two successful lookups.
    missingId: {
      id = R.id.add_wish_list_rl_root;
      RelativeLayout addWishListRoot = ViewBindings.findChildViewById(rootView, id);
      if (addWishListRoot == null) {
        break missingId;
      }

      id = R.id.add_wish_sv_root;
      BounceNestedScrollView scrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (scrollRoot == null) {
        break missingId;
      }

      id = R.id.btn_commit;
      TypefaceTextView commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.cb_wish_auto_install;
      CheckBox autoInstallCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (autoInstallCheckBox == null) {
        break missingId;
      }

      id = R.id.et_input_description;
      EditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.et_input_wish;
      EditText wishInput = ViewBindings.findChildViewById(rootView, id);
      if (wishInput == null) {
        break missingId;
      }

      id = R.id.rl_app_listing_tips;
      // This and several later views must exist for binding to succeed but are not kept by the
      // constructor.
      RelativeLayout appListingTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (appListingTipsLayout == null) {
        break missingId;
      }

      id = R.id.rl_detailed_description;
      RelativeLayout detailedDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailedDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.rv_add_image;
      RecyclerView addImageList = ViewBindings.findChildViewById(rootView, id);
      if (addImageList == null) {
        break missingId;
      }

      id = R.id.tv_add_image_title;
      TypefaceTextView addImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (addImageTitle == null) {
        break missingId;
      }

      id = R.id.tv_app_listing_tips;
      TypefaceTextView appListingTipsText = ViewBindings.findChildViewById(rootView, id);
      if (appListingTipsText == null) {
        break missingId;
      }

      id = R.id.tv_detailed_description;
      TypefaceTextView detailedDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailedDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_input_length;
      TypefaceTextView inputLengthText = ViewBindings.findChildViewById(rootView, id);
      if (inputLengthText == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.v_divider_two;
      View dividerTwoView = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwoView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new ActivityAddWishListBinding((RelativeLayout) rootView, addWishListRoot, scrollRoot,
          commitButton, autoInstallCheckBox, descriptionInput, wishInput, appListingTipsLayout,
          detailedDescriptionLayout, addImageList, addImageTitle, appListingTipsText,
          detailedDescriptionTitle, inputLengthText, dividerView, dividerTwoView);
    }
    // Turns the numeric id left by the failed step into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
