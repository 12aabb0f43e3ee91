/*
 * Presenter for the recent-play card; onBind is empty, so binding an item changes nothing in the
 * view.
 */
package cube.recent;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import cube.CubeView;
import presenter.BasePresenter;

/**
 * 描述：最近玩过 的小卡片
 */
public class RecentPlayPresenter extends BasePresenter<CubeView> {

    public RecentPlayPresenter(CubeView cubePresenter) {
        super(cubePresenter);
    }

    @Override
    public void onBind(CubeLayoutInfo item, int position) {
    }

}
