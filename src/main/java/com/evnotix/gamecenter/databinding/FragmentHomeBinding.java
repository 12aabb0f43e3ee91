/*
 * Abstract binding base for a home layout built from an image view, a MagicIndicator tab bar and a
 * ViewPager, constructed by a generated subclass from its mapped views.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentHomeBinding extends ViewDataBinding {

  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView download, MagicIndicator indicator, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
