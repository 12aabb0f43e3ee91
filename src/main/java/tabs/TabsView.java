/*
 * View side of the tabs cube, which receives the parsed tab lists.
 */
package tabs;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import cube.CubeView;

import java.util.List;

public interface TabsView extends CubeView {

    /**
     * All three lists have the same size and are indexed alike.
     */
    void showTabs(List<String> tabIds, List<String> tabTitles,
                  List<List<CubeLayoutInfo>> tabContents);

}
