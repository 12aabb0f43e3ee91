/*
 * Binds a reward card cube item: it looks up the card's cached description by the current scene
 * and the item id, shows a loading state when nothing is cached or the entry list is empty, and
 * otherwise drops entries lacking a name, an icon or a target the jump router accepts before
 * handing the rest to the view.
 */
package app.cmgame.reward;

import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.RewardCardDescInfo;
import com.cmcm.cmgame.utils.CollectionUtils;

import java.util.Iterator;
import java.util.List;

import app.cache.CacheManager;
import app.jump.JumpRouter;
import presenter.BasePresenter;

/**
 * 奖励卡片Presenter业务逻辑
 */
public class RewardCardPresenter extends BasePresenter<RewardCardView> {

    public RewardCardPresenter(RewardCardView view) {
        super(view);
    }

    @Override
    public void onBind(CubeLayoutInfo data, int position) {
        RewardCardDescInfo descInfo = (RewardCardDescInfo) CacheManager.getInstance().get(getScene(), data.getId());
        if (descInfo == null || CollectionUtils.isEmpty(descInfo.getData())) {
            // 卡片为空的时候，展示loading
            getView().showLoading();
        } else {
            // 过滤掉不合格数据
            List<RewardCardDescInfo.Data> list = descInfo.getData();
            // If every entry fails the checks, an empty list is still passed to showRewardCards
            // rather than falling back to the loading state.
            filterValidRewards(list);
            ((RewardCardView) getView()).showRewardCards(list);
        }
    }

    /**
     * 过滤掉不合格数据
     */
    public final void filterValidRewards(List<RewardCardDescInfo.Data> list) {
        // Removing through the iterator avoids the ConcurrentModificationException that
        // list.remove would raise inside the loop; the given list must support removal.
        Iterator<RewardCardDescInfo.Data> iterator = list.iterator();
        while (iterator.hasNext()) {
            RewardCardDescInfo.Data data = iterator.next();
            if (!isValidReward(data)) {
                iterator.remove();
            }
        }
    }


    public final boolean isValidReward(RewardCardDescInfo.Data data) {
        // 名字不能为空
        if (TextUtils.isEmpty(data.getName())) return false;
        // 图片地址不能为空
        if (TextUtils.isEmpty(data.getIcon())) return false;
        // 跳转链接必须合法
        boolean canHandle = JumpRouter.canHandleUrl(data.getTarget());
        if (!canHandle) return false;
        return true;
    }
}
