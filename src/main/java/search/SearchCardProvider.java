/*
 * Cube item delegate for search cards: it claims layout entries whose view is "card_search",
 * inflates the search item layout, and wraps each view in a SearchViewHolder.
 */
package search;

import android.view.View;

import app.data.CachedItem;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.cube.holder.SearchViewHolder;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import app.cube.delegate.CubeItemDelegate;

public class SearchCardProvider extends CubeItemDelegate<SearchViewHolder> {
    public SearchCardProvider(CachedItem cacheKey) {
        super(cacheKey);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_item_view_search;
    }

    @Override
    public SearchViewHolder createHolder(View view) {
        return new SearchViewHolder(view);
    }

    @Override
    public boolean matches(CubeLayoutInfo layoutInfo, int position) {
        // Calling equals on the literal means a null view simply does not match, and position
        // plays no part.
        return "card_search".equals(layoutInfo.getView());
    }
}
