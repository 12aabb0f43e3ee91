/*
 * Handles cube layout items of view type card_recent_play, inflating the recent-play layout into a
 * RecentPlayViewHolder.
 */
package cube.recent;

import android.view.View;

import app.cube.delegate.CubeItemDelegate;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import app.data.CachedItem;

public class RecentPlayAdapter extends CubeItemDelegate<RecentPlayViewHolder> {

    public RecentPlayAdapter(CachedItem appCompatActivity) {
        super(appCompatActivity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_item_view_recent_play;
    }

    @Override
    public RecentPlayViewHolder createHolder(View v) {
        return new RecentPlayViewHolder(v);
    }

    @Override
    public boolean matches(CubeLayoutInfo layoutInfo, int realPosition) {
        // Calling equals on the literal means a null getView() simply fails to match instead of
        // throwing.
        return "card_recent_play".equals(layoutInfo.getView());
    }
}
