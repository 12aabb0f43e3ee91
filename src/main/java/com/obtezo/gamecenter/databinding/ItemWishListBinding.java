/*
 * Binds the item_wish_list layout, whose root is an ExposeLayout. bind finds six required
 * descendants in order and reuses the root as layoutItem. One included child is bound with
 * ZyHomeSingleLineItemBinding, so the result nests that binding instead of a bare view. The first
 * id that cannot be found ends the lookups with a NullPointerException naming it.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.ExposeLayout;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ItemWishListBinding implements ViewBinding {
  @NonNull
  public final ExposeLayout rootView;

  public ItemWishListBinding(@NonNull ExposeLayout rootView,
      @NonNull ConstraintLayout clWishView, @NonNull ExposeLayout layoutItem,
      @NonNull TypefaceTextView tvWishApkName, @NonNull TypefaceTextView tvWishListCollection,
      @NonNull TypefaceTextView tvWishListStatus, @NonNull TypefaceTextView tvWishListTime,
      @NonNull ZyHomeSingleLineItemBinding wisAppInfoView, @NonNull CheckBox wishDeleteCheckbox) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ExposeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWishListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true the root is added below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_wish_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWishListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_wish_view;
      ConstraintLayout clWishView = ViewBindings.findChildViewById(rootView, id);
      if (clWishView == null) {
        break missingId;
      }

      // layoutItem is the root itself, so no id is looked up and id keeps cl_wish_view; the cast
      // fails with ClassCastException if the root is not an ExposeLayout.
      ExposeLayout layoutItem = (ExposeLayout) rootView;

      id = R.id.tv_wish_apkName;
      TypefaceTextView tvWishApkName = ViewBindings.findChildViewById(rootView, id);
      if (tvWishApkName == null) {
        break missingId;
      }

      id = R.id.tv_wish_list_collection;
      TypefaceTextView tvWishListCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvWishListCollection == null) {
        break missingId;
      }

      id = R.id.tv_wish_list_status;
      TypefaceTextView tvWishListStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWishListStatus == null) {
        break missingId;
      }

      id = R.id.tv_wish_list_time;
      TypefaceTextView tvWishListTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWishListTime == null) {
        break missingId;
      }

      id = R.id.wis_appInfo_view;
      // Fetched as a plain View and, once found, handed to ZyHomeSingleLineItemBinding.bind rather
      // than stored directly.
      View wisAppInfoView = ViewBindings.findChildViewById(rootView, id);
      if (wisAppInfoView == null) {
        break missingId;
      }
      // Runs before the checkbox lookup, so anything this nested bind throws surfaces before a
      // missing wish_delete_checkbox would be reported.
      ZyHomeSingleLineItemBinding binding_wisAppInfoView = ZyHomeSingleLineItemBinding.bind(wisAppInfoView);

      id = R.id.wish_delete_checkbox;
      CheckBox wishDeleteCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (wishDeleteCheckbox == null) {
        break missingId;
      }

      return new ItemWishListBinding((ExposeLayout) rootView, clWishView, layoutItem,
          tvWishApkName, tvWishListCollection, tvWishListStatus, tvWishListTime,
          binding_wisAppInfoView, wishDeleteCheckbox);
    }
    // Reached only through a break, with id as the last one assigned; for example
    // R.id.wish_delete_checkbox when only the checkbox is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
