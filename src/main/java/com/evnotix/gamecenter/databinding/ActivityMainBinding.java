/*
 * Holds the bottom navigation bar and the root ConstraintLayout of the main screen, both supplied
 * by the implementing subclass, with no bound data.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * 主界面
 *
 * @property bottomNav 底部导航
 * @property rootLayout 根视图
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    /**
     * 底部导航
     */
    @NonNull
    public final BottomNavigationView bottomNav;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Stores the navigation bar in bottomNav and the constraint layout in rootLayout after the
     * base class receives the root.
     */
    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, BottomNavigationView mBottomNavigationView, ConstraintLayout mConstraintLayout, FrameLayout mFrameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNav = mBottomNavigationView;
        this.rootLayout = mConstraintLayout;
    }
}
