package clickhandler;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import app.data.CachedItem;
import cubedata.CubeListener;

/**
 * Handles a tap on an entry of a game-list card: the card's page (its cached item, whose id the
 * card descriptions are cached under) and the listener the page gave.
 */
public abstract class BaseClickHandler<L extends CubeListener> {

    private final L listener;
    private CachedItem cachedItem;

    public BaseClickHandler(L listener) {
        this.listener = listener;
    }

    public L getListener() {
        return listener;
    }

    public void setCachedItem(CachedItem cachedItem) {
        this.cachedItem = cachedItem;
    }

    public String getCacheKey() {
        return cachedItem == null ? null : cachedItem.getId();
    }

    public abstract void onItemClick(CubeLayoutInfo info, int position);
}
