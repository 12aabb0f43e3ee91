package app.cube.delegate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import app.data.CachedItem;

/**
 * One card type of a game-list page: which layout cards it takes (matches), the layout it
 * inflates for them and the holder it makes of that view. The page's cached item is the context
 * its holders bind with.
 */
public abstract class CubeItemDelegate<H extends RecyclerView.ViewHolder> {

    private final CachedItem cachedItem;

    public CubeItemDelegate(CachedItem cachedItem) {
        this.cachedItem = cachedItem;
    }

    public CachedItem getCachedItem() {
        return cachedItem;
    }

    public abstract int getLayoutId();

    public abstract boolean matches(CubeLayoutInfo info, int position);

    public abstract H createHolder(View view);
}
