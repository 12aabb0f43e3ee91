/*
 * Abstract binding base for a single-page menu layout. It exposes the LinearLayout content
 * container as a non-null final field, set once by the generated subclass.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMainMenuSingleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The subclass passes the frame layout, relative layout, image, content and text views in this
   * order from its mapped slots.
   */
  public FragmentMainMenuSingleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout bottomLayout, RelativeLayout relativeLayout, ImageView imageView3,
      LinearLayout contentLayout, TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
  }
}
