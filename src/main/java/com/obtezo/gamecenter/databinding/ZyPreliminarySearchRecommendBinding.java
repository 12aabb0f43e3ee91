/*
 * Binds the zy_preliminary_search_recommend layout: a RelativeLayout root with a RecyclerView and
 * a title TypefaceTextView. bind finds both children and rejects the tree with the missing ID's
 * name if either is absent. The inflate overloads create the tree and pass it through bind.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZyPreliminarySearchRecommendBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    public ZyPreliminarySearchRecommendBinding(
        @NonNull RelativeLayout rootView, 
        @NonNull RecyclerView zyRecommendRv, 
        @NonNull TypefaceTextView zyRecommendTitle
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZyPreliminarySearchRecommendBinding bind(@NonNull View rootView) {
        // Set before each lookup so the error path names the child that was not found.
        int id;
        missingId: {
            id = R.id.zy_recommend_rv;
            // Searched first; if the RecyclerView is absent the title is never checked, so the
            // error names zy_recommend_rv in that case.
            RecyclerView zyRecommendRv = ViewBindings.findChildViewById(rootView, id);
            if (zyRecommendRv == null) {
                break missingId;
            }

            id = R.id.zy_recommend_title;
            TypefaceTextView zyRecommendTitle = ViewBindings.findChildViewById(rootView, id);
            if (zyRecommendTitle == null) {
                break missingId;
            }

            // The root is cast only here, after both lookups, so a wrong root type shows up as
            // ClassCastException only when both children exist.
            return new ZyPreliminarySearchRecommendBinding((RelativeLayout) rootView, zyRecommendRv,
                zyRecommendTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZyPreliminarySearchRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZyPreliminarySearchRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent. The add happens before bind, so a failing
        // bind leaves the view already added.
        View root = inflater.inflate(R.layout.zy_preliminary_search_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
