package com.evnotix.gamecenter.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the about screen: four row layouts and an info text, all non-null.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout firstEntryLayout;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final RelativeLayout secondEntryLayout;

  @NonNull
  public final RelativeLayout thirdEntryLayout;

  @NonNull
  public final RelativeLayout fourthEntryLayout;

  /**
   * The parameters follow field order. The implementation fills them from slots 4, 1, 3, 5 and 2.
   */
  public FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout firstEntryLayout, TextView infoText, RelativeLayout secondEntryLayout,
      RelativeLayout thirdEntryLayout, RelativeLayout fourthEntryLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstEntryLayout = firstEntryLayout;
    this.infoText = infoText;
    this.secondEntryLayout = secondEntryLayout;
    this.thirdEntryLayout = thirdEntryLayout;
    this.fourthEntryLayout = fourthEntryLayout;
  }
}
