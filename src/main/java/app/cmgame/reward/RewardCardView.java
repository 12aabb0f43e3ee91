package app.cmgame.reward;

import com.cmcm.cmgame.gamedata.bean.RewardCardDescInfo;

import java.util.List;

import cube.CubeView;

/**
 * 领取奖励卡片视图
 */
public interface RewardCardView extends CubeView {

    /**
     * 展示奖励卡片
     *
     * @param cardList 卡片列表
     */
    void showRewardCards(List<RewardCardDescInfo.Data> cardList);

    /**
     * 显示loading
     */
    void showLoading();

}
