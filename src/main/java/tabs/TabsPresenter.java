/*
 * Presenter for a tabs cube. When it is bound, it looks up the TabsDescInfo cached under the
 * current scene and the entry's id. It then turns each "sub_tab" child that has a cached
 * TabStubDescInfo into one tab made of an id, a title and a content list. Finally it hands the
 * three parallel lists to the view's showTabs.
 */
package tabs;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.TabStubDescInfo;
import com.cmcm.cmgame.gamedata.bean.TabsDescInfo;

import java.util.ArrayList;
import java.util.List;

import app.cache.CacheManager;
import presenter.BasePresenter;

public class TabsPresenter extends BasePresenter<TabsView> {

    /**
     * Index i in tabContents, tabTitles and tabIds always describes the same tab.
     */
    public List<List<CubeLayoutInfo>> tabContents;
    public List<String> tabTitles;

    public List<String> tabIds;

    /**
     * Set by loadTabs; parseTabs reads it and needs it to be non-null.
     */
    public TabsDescInfo tabsDesc;

    public TabsPresenter(TabsView tabsView) {
        super(tabsView);
    }

    @Override
    public void onBind(CubeLayoutInfo brimeVex, int position) {
        // Every bind reloads from CacheManager, so data cached since the last bind is picked up.
        loadTabs(brimeVex);
    }

    public final void loadTabs(CubeLayoutInfo brimeVexInfo) {
        String tabsId = brimeVexInfo.getId();

        String gameListId = getScene();

        CacheManager cacheManager = CacheManager.getInstance();

        // The cache entry must be a TabsDescInfo, or the cast throws.
        tabsDesc = (TabsDescInfo) cacheManager.get(gameListId, tabsId);
        if (tabsDesc == null) {
            // When nothing is cached, the view is not updated and the lists from any earlier parse
            // stay as they were.
            return;
        }

        // Must run after tabsDesc is set, because parseTabs reads it.
        parseTabs();

        getView().showTabs(tabIds, tabTitles, tabContents);

    }

    public final void parseTabs() {
        List<CubeLayoutInfo> brimeVexInfos = tabsDesc.getData();
        // New lists are created on each parse, so an earlier parse leaves no stale tabs; the
        // capacity is only a size hint.
        tabContents = new ArrayList<>(brimeVexInfos.size());
        tabTitles = new ArrayList<>(brimeVexInfos.size());
        tabIds = new ArrayList<>(brimeVexInfos.size());

        // Example: children [sub_tab A (cached), game B, sub_tab C (not cached)] give one tab, A.
        // B is skipped by the view check and C by the null check.
        for (CubeLayoutInfo brimeVexInfo : brimeVexInfos) {
            String view = brimeVexInfo.getView();
            if ("sub_tab".equals(view)) {
                // The id is added only when the stub is found, so tabIds, tabTitles and
                // tabContents keep the same number of entries.
                String subTabsId = brimeVexInfo.getId();
                CacheManager cacheManager = CacheManager.getInstance();

                // Looked up under the same scene as the parent tabs entry; the cached value must
                // be a TabStubDescInfo, or the cast throws.
                TabStubDescInfo tabStubInfo = (TabStubDescInfo) cacheManager
                        .get(getScene(), subTabsId);
                if (tabStubInfo != null) {
                    tabIds.add(subTabsId);
                    tabContents.add(tabStubInfo.getData());
                    tabTitles.add(tabStubInfo.getTitle());
                }
            }
        }
    }
}
