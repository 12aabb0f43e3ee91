/*
 * Declares typed handles for the views of a layout built around a CustomRecycleView, two
 * ConstraintLayouts, a card, five images and two texts. A subclass resolves each view and passes
 * it to the constructor, which first hands the binding component, root view and local field count
 * to ViewDataBinding and then stores the views in final fields, so callers reach them without
 * looking them up by id.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evnotix.gamecenter.widget.CustomRecycleView;

public abstract class FragmentManageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView fourthImage;

  /**
   * Typed as the app's own recycler widget, so a subclass must supply that class and not a plain
   * RecyclerView.
   */
  @NonNull
  public final CustomRecycleView recyclerView;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ImageView thirdImage;

  /**
   * Parameters are in a different order from the fields, so a subclass must pass each view in
   * exactly this position; swapping two views of the same type would compile but wire the wrong
   * view to a field.
   */
  public FragmentManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomLayout, ConstraintLayout topLayout, CardView cardView,
      ImageView firstImage, TextView firstText, TextView secondText, ImageView secondImage,
      ImageView thirdImage, ImageView fifthImage, ImageView fourthImage,
      CustomRecycleView recyclerView, TextView secondTextV2, ImageView firstImageManage1,
      ImageView firstImage1, TextView firstText1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.cardView = cardView;
    this.firstImage = firstImage;
    this.firstText = firstText;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.recyclerView = recyclerView;
    this.fifthImage = fifthImage;
    this.secondText = secondText;
  }
}
