/*
 * Base binding for an image item with two image views; the constructor only hands setup to
 * ViewDataBinding and keeps neither view as a field.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemAddImgBinding extends ViewDataBinding {
  public ItemAddImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView delete, ImageView img) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
