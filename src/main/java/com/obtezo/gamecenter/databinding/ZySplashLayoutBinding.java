/*
 * Binds the splash layout, which has a FrameLayout root, to its ad container and two ViewStubs.
 * bind requires seven children, including a default startup RelativeLayout and three
 * TypefaceTextViews that the binding does not keep, and throws naming the first one that is
 * absent. Both inflate overloads end in bind, so every path checks the same children.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZySplashLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RelativeLayout adContainer;

  /**
   * This is the stub as found at bind time; ViewStub.inflate removes the stub from its parent and
   * returns the new view, so callers need that return value rather than this field to reach the
   * inflated content.
   */
  @NonNull
  public final ViewStub ownAdStub;

  @NonNull
  public final ViewStub welcomeStub;

  /**
   * Keeps four of the eight views; the startup layout and the three text views are taken so that
   * bind can demand them, but they get no fields.
   */
  public ZySplashLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout adContainer, @NonNull RelativeLayout rlDefaultStartup,
      @NonNull ViewStub splashOwnAdStub, @NonNull ViewStub splashWelcomeStub,
      @NonNull TypefaceTextView tvTextSplashBottom, @NonNull TypefaceTextView tvTextSplashDesc,
      @NonNull TypefaceTextView tvTextSplashTitle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ownAdStub = splashOwnAdStub;
    this.welcomeStub = splashWelcomeStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZySplashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; the root is attached afterwards when
   * attachToParent is true, so a true flag with a null parent throws NullPointerException.
   */
  @NonNull
  public static ZySplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zy_splash_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZySplashLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the child that was missing.
    missingId: {
      id = R.id.adContainer;
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.rl_default_startup;
      RelativeLayout rlDefaultStartup = ViewBindings.findChildViewById(rootView, id);
      if (rlDefaultStartup == null) {
        break missingId;
      }

      // The stubs are found like any other child, so they must still be in the tree when bind
      // runs.
      id = R.id.splashOwnAdStub;
      ViewStub splashOwnAdStub = ViewBindings.findChildViewById(rootView, id);
      if (splashOwnAdStub == null) {
        break missingId;
      }

      id = R.id.splashWelcomeStub;
      ViewStub splashWelcomeStub = ViewBindings.findChildViewById(rootView, id);
      if (splashWelcomeStub == null) {
        break missingId;
      }

      id = R.id.tv_text_splash_bottom;
      TypefaceTextView tvTextSplashBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSplashBottom == null) {
        break missingId;
      }

      id = R.id.tv_text_splash_desc;
      TypefaceTextView tvTextSplashDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSplashDesc == null) {
        break missingId;
      }

      id = R.id.tv_text_splash_title;
      TypefaceTextView tvTextSplashTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSplashTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, otherwise ClassCastException is
      // thrown.
      return new ZySplashLayoutBinding((FrameLayout) rootView, adContainer, rlDefaultStartup,
          splashOwnAdStub, splashWelcomeStub, tvTextSplashBottom, tvTextSplashDesc,
          tvTextSplashTitle);
    }
    // The numeric id is turned into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
