/*
 * Binds the single main fragment layout, a LinearLayout root holding a MagicIndicator and a
 * NoScrollViewPager, and keeps all three as fields. The inflate overloads delegate to bind. bind
 * checks the indicator before the pager and throws a NullPointerException naming the first missing
 * ID.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.widget.NoScrollViewPager;
import com.evnotix.gamecenter.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ZyFragmentMainSingleBinding implements ViewBinding {
    @NonNull
    public final MagicIndicator indicator;
    @NonNull
    public final NoScrollViewPager pager;
    @NonNull
    public final LinearLayout rootView;

    public ZyFragmentMainSingleBinding(@NonNull LinearLayout linearLayout, @NonNull MagicIndicator magicIndicator, @NonNull NoScrollViewPager noScrollViewPager) {
        this.rootView = linearLayout;
        this.indicator = magicIndicator;
        this.pager = noScrollViewPager;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZyFragmentMainSingleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZyFragmentMainSingleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zy_fragment_main_single, viewGroup, false);
        // When z is true the inflated view is added to the parent here rather than by the
        // inflater, so a parent must be supplied in that case.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZyFragmentMainSingleBinding bind(@NonNull View view) {
        // The indicator is looked up under the ID main_single_indicator and the pager under
        // nsv_layout. The field names differ from these IDs, so searching the layout for a field's
        // name will not find the view.
        MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(view, R.id.main_single_indicator);
        if (magicIndicator != null) {
            NoScrollViewPager noScrollViewPager = (NoScrollViewPager) ViewBindings.findChildViewById(view, R.id.nsv_layout);
            if (noScrollViewPager != null) {
                return new ZyFragmentMainSingleBinding((LinearLayout) view, magicIndicator, noScrollViewPager);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.nsv_layout)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.main_single_indicator)));
    }
}
