/*
 * Small surface of a refresh layout: primary colors, enabling refresh, finishing refresh or
 * load-more, and the underlying ViewGroup. Every method except getLayout returns the layout for
 * chaining.
 */
package app.refresh;

import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

public interface RefreshLayout  {
    RefreshLayout setPrimaryColors(@ColorRes int... primaryColorId);
    RefreshLayout setEnableRefresh(boolean enable);
    RefreshLayout finishLoadMore();
    RefreshLayout finishRefresh();
    @NonNull
    ViewGroup getLayout();
}
