/*
 * Exposes the single FrameLayout of an item layout, stored after ViewDataBinding setup so callers
 * can reach it without an id lookup.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAdParentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  public ItemAdParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
  }
}
