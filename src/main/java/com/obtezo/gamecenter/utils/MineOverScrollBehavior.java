/*
 * Keeps a view placed directly below an AppBarLayout in a CoordinatorLayout, and accepts vertical
 * nested scrolls only from that view itself. layoutDependsOn records the app bar in the dependency
 * field and onDependentViewChanged reads it to move the child. Until the field is set, the super
 * implementation answers.
 */
package com.obtezo.gamecenter.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class MineOverScrollBehavior extends CoordinatorLayout.Behavior<View> {
    public View dependency;

    public MineOverScrollBehavior() {
    }

    public MineOverScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // Stores only AppBarLayouts, so this holds the app bar
        // CoordinatorLayout found among the siblings.
        if (dependency instanceof AppBarLayout) this.dependency = dependency;
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (this.dependency == null) return super.onDependentViewChanged(parent, child, dependency);
        // setY takes the app bar's current bottom, e.g. an app bar spanning 0 to 180 px puts the
        // child's top at 180; returning true reports that the child moved.
        child.setY(this.dependency.getBottom());
        return true;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int type) {
        // Scrolls started by a nested scrolling descendant are rejected; only a child that is
        // itself the target, on the vertical axis, takes part.
        return child == target && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }
}
