/*
 * Holds the tabs pager found in the item layout and acts as the TabsView for its own
 * TabsPresenter. When the presenter finishes parsing, showTabs gives the pager the presenter's
 * CachedItem and then the tab lists.
 */
package tabs;

import android.view.View;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.TabsPagerView;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCubeViewHolder;

import app.data.CachedItem;

import java.util.List;

public class TabsViewHolder extends BaseCubeViewHolder<TabsPresenter>
        implements TabsView {
    public TabsPagerView tabsPager;

    public TabsViewHolder(@NonNull View itemView) {
        super(itemView);

        // Found once at construction and reused on every bind.
        tabsPager = itemView.
                findViewById(R.id.cmgamesdk_tabs_pager_view);
    }

    @Override
    public TabsPresenter createPresenter() {
        // Passes itself as the view, so the presenter's getView calls come back to showTabs here.
        return new TabsPresenter(this);
    }

    @Override
    public void showTabs(List<String> tabIds, List<String> tabTitles,
                         List<List<CubeLayoutInfo>> tabContents) {
        CachedItem cachedItem = getPresenter().getCachedItem();

        // The cube context is set before bindTabs, so the pager has it when it builds the tabs.
        tabsPager.setCubeContext(cachedItem);

        tabsPager.bindTabs(tabIds, tabTitles, tabContents);
    }
}
