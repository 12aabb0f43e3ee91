/*
 * Holds the two views of a layout that pairs a RecyclerView with a NoScrollViewPager; a subclass
 * resolves both, and the constructor stores them after ViewDataBinding setup so callers need no id
 * lookup.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotix.gamecenter.widget.NoScrollViewPager;

public abstract class FragmentMenuPageMultiBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NoScrollViewPager viewPager;

  public FragmentMenuPageMultiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
  }
}
