/*
 * Holds the splash screen's container, image and text views as public final fields, filled once by
 * the constructor, with no bindable variables.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout splashContainer;

    @NonNull
    public final ImageView splashImage;

    @NonNull
    public final TextView splashText;


    /**
     * The parameter order matches slots 1, 2 and 3 as ActivitySplashBindingImpl passes them.
     */
    public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout splashContainer
        , android.widget.ImageView splashImage
        , android.widget.TextView splashText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.splashContainer = splashContainer;
        this.splashImage = splashImage;
        this.splashText = splashText;
    }
}
