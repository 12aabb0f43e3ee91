/*
 * Handles clicks on search cube items by looking up the cached SearchCardInfo under the handler's
 * cache key and the item id. It then notifies the listener and reports the hot key.
 */
package search;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.search.SearchReporter;

import account.session.ServiceRequest;
import app.cache.CacheManager;
import clickhandler.BaseClickHandler;

public class SearchClickHandler extends BaseClickHandler<SearchItemListener> {
    public SearchClickHandler(SearchItemListener listener) {
        super(listener);
    }

    @Override
    public void onItemClick(CubeLayoutInfo subBrimeVexInfo, int position) {
        SearchCardInfo searchCardInfo = (SearchCardInfo) CacheManager.getInstance().get(getCacheKey(), subBrimeVexInfo.getId());
        if (searchCardInfo != null) {
            getListener().onSearchSelected(searchCardInfo);
            SearchReporter.reportHotKey(searchCardInfo.getHotKey());
        }
        // Runs on every click, even when no cached card was found, requesting related games for
        // the search page.
        ServiceRequest.requestRelatedGames("search_page", null);
    }
}
