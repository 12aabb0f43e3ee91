/*
 * Exposes a single FrameLayout ad frame as a public final field set in the constructor, with no
 * bindable variables.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CommonTemplateAdBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout adFrame;


    public CommonTemplateAdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout adFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adFrame = adFrame;
    }
}
