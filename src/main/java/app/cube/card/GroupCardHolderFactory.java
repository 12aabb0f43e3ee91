/*
 * Plugs the game card into the cube list: it supplies the row layout and creates GroupCardHolder,
 * and it claims only layout entries whose view type is "card_three_one".
 */
package app.cube.card;

import android.view.View;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import app.data.CachedItem;
import app.cube.delegate.CubeItemDelegate;

public class GroupCardHolderFactory extends CubeItemDelegate<GroupCardHolder> {

    public GroupCardHolderFactory(CachedItem cachedItem) {
        super(cachedItem);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_item_view_group_card;
    }

    @Override
    public GroupCardHolder createHolder(View itemView) {
        return new GroupCardHolder(itemView);
    }

    @Override
    public boolean matches(CubeLayoutInfo brimeVexInfo, int position) {
        // Calling equals on the constant means an entry with a null view type is simply not
        // matched.
        return "card_three_one".equals(brimeVexInfo.getView());
    }
}
