/*
 * Cube list delegate that claims layout items whose view is "ranking", supplying the rank item
 * layout id and wrapping each view in a RankCardHolder.
 */
package rank;

import android.view.View;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.card.rank.RankCardHolder;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import app.cube.delegate.CubeItemDelegate;
import app.data.CachedItem;

public class RankCardHolderCreator extends CubeItemDelegate<RankCardHolder> {
  public RankCardHolderCreator(CachedItem cacheObj) {
    super(cacheObj);
  }

  @Override public int getLayoutId() {
    return R.layout.cmgame_sdk_item_view_rank;
  }

  @Override public RankCardHolder createHolder(View view) {
    return new RankCardHolder(view);
  }

  @Override public boolean matches(CubeLayoutInfo item, int position) {
    // Only the item's view string decides the match, and the position is ignored.
    return "ranking".equals(item.getView());
  }
}
