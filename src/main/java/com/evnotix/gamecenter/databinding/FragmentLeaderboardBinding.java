/*
 * Abstract binding base for a layout with two RecyclerViews, constructed by a generated subclass
 * from its mapped views.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentLeaderboardBinding extends ViewDataBinding {

  public FragmentLeaderboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView myScore, RecyclerView score) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
