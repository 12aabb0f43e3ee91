package tabs;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import app.data.BaseView;

import java.util.List;

public interface TabsView extends BaseView {

    /**
     * Receives tab ids, titles and contents as assembled by TabsPresenter.
     */
    void showTabs(List<String> tabIds, List<String> tabTitles,
                  List<List<CubeLayoutInfo>> tabContents);

}
