/*
 * Abstract binding base for a menu layout that pairs a MagicIndicator with a ViewPager and an
 * image view. A generated subclass passes these, plus a title-bar RelativeLayout, from its mapped
 * slots.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentMainMenuMultiBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ViewPager pager;

  /**
   * Parameter order differs from slot order; the subclass decides which slot feeds each parameter.
   */
  public FragmentMainMenuMultiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator indicator, RelativeLayout titleBar, ImageView imageView, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.imageView = imageView;
    this.pager = pager;
  }
}
