/*
 * Registers the reward card type with the cube list: items whose view type string is exactly
 * card_reward are matched, inflated from the incentives layout and bound through a reward card
 * view holder.
 */
package app.cmgame.reward;

import android.view.View;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.cmnew.cmcase.RewardCardViewHolder;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import app.data.CachedItem;
import app.cube.delegate.CubeItemDelegate;

/**
 * 可领取的奖励卡片类型装饰者
 */
public class RewardCardProvider extends CubeItemDelegate<RewardCardViewHolder> {

    public RewardCardProvider(CachedItem cachedItem) {
        super(cachedItem);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_item_view_incentives;
    }

    @Override
    public RewardCardViewHolder createHolder(View view) {
        return new RewardCardViewHolder(view);
    }

    @Override
    public boolean matches(CubeLayoutInfo data, int position) {
        // Putting the literal first means a null view type simply does not match.
        return "card_reward".equals(data.getView());
    }

}
