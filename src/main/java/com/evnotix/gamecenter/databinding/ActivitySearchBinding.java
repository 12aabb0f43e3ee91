/*
 * Holds the search screen's views as public final fields, plus two bindable variables, a keyword
 * string and a show-clear flag. ActivitySearchBindingImpl sets these through the abstract setters
 * and reads them when it rebinds.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivitySearchBinding extends ViewDataBinding {

    /**
     * Nullable; in ActivitySearchBindingImpl a null keyword is treated the same as an empty one
     * when clearButton's visibility is worked out.
     */
    @Bindable
    public String mKeyword;
    /**
     * Boxed so it can be null; ActivitySearchBindingImpl unboxes null as false.
     */
    @Bindable
    public Boolean mShowClear;
    @NonNull
    public final TextView cancelView;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cancelView
        , ConstraintLayout rootLayout
        , EditText searchInput
        , ImageView clearButton
        , ImageView imageActivitySearch
        , RecyclerView resultList
        , SmartRefreshLayout refreshLayout) {
        // Each view is cast from a mapped slot by the caller, so a wrong type fails with a
        // ClassCastException there, before this runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelView = cancelView;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.resultList = resultList;
        this.refreshLayout = refreshLayout;
    }
    public abstract void setKeyword(@Nullable String Keyword);
    public abstract void setShowClear(@Nullable Boolean ShowClear);
}
