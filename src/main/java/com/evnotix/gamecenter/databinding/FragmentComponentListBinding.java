/*
 * Abstract binding base for a list screen holding a RecyclerView and a SmartRefreshLayout, both
 * stored from constructor arguments that the generated subclass takes from its mapped slots.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentComponentListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView componentList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Fields are final, so the views cannot be swapped after construction.
   */
  public FragmentComponentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView componentList, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.componentList = componentList;
    this.refreshLayout = refreshLayout;
  }
}
