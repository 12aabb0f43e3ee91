/*
 * Base binding for a layout whose only mapped view is a RecyclerView; the constructor hands setup
 * to ViewDataBinding and keeps no view field.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentRecommendBinding extends ViewDataBinding {
  public FragmentRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
