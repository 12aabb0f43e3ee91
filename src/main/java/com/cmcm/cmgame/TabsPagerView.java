/*
 * Builds its views in code: a horizontally scrolling strip of tab labels above a four-column grid
 * of games. bindTabs replaces all tabs and selects the first. Selecting a tab recolours the
 * labels, gives the tab's id to the grid adapter, and gathers games: each card of the tab has its
 * GameCardDescInfo looked up in CacheManager under the page id, and its game ids are resolved
 * through GameDataCache. setCubeContext should come before bindTabs, since the lookups read the
 * page id from it.
 */
package com.cmcm.cmgame;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.cube.adapter.GameGridAdapter;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

import app.cache.CacheManager;
import app.config.GameDataCache;
import app.data.CachedItem;

/**
 * The tabs card's view: a strip of tab titles over the selected tab's games (the games of the
 * game cards the tab holds, read from their parsed card data).
 */
public class TabsPagerView extends LinearLayout {

    /**
     * Games per grid row; eight games fill two rows.
     */
    public static final int COLUMNS = 4;

    private final LinearLayout tabStrip;
    private final GameGridAdapter adapter = new GameGridAdapter();
    private final List<TextView> tabViews = new ArrayList<>();
    private List<String> tabIds = new ArrayList<>();
    private List<List<CubeLayoutInfo>> tabContents = new ArrayList<>();
    private CachedItem cubeContext;

    public TabsPagerView(Context context) {
        this(context, null);
    }

    public TabsPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        scroll.addView(tabStrip);
        addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView pageView = new RecyclerView(context);
        // Nested scrolling is turned off for the grid, which is sized to its content height.
        pageView.setNestedScrollingEnabled(false);
        pageView.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        pageView.setAdapter(adapter);
        addView(pageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setCubeContext(CachedItem cubeContext) {
        this.cubeContext = cubeContext;
        // The adapter gets the same cached item as this view.
        adapter.setCachedItem(cubeContext);
    }

    public void bindTabs(List<String> ids, List<String> titles, List<List<CubeLayoutInfo>> contents) {
        // Null lists become empty lists, so later size checks and lookups don't have to test for
        // null.
        tabIds = ids == null ? new ArrayList<String>() : ids;
        tabContents = contents == null ? new ArrayList<List<CubeLayoutInfo>>() : contents;
        tabStrip.removeAllViews();
        tabViews.clear();
        // Only as many tabs as there are both titles and content lists, so every tab index has
        // contents; for example 5 titles and 3 contents give 3 tabs.
        int count = titles == null ? 0 : Math.min(titles.size(), tabContents.size());
        // 12dp in pixels: at density 2.0 that is 24px on the sides and 12px top and bottom.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad / 2, pad, pad / 2);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            tabStrip.addView(tab);
            tabViews.add(tab);
        }
        if (count > 0) {
            selectTab(0);
        } else {
            // With no tabs the grid is cleared.
            adapter.setGameList(null);
        }
    }

    private void selectTab(int index) {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setTextColor(i == index ? Color.BLACK : Color.GRAY);
        }
        // Ids may be shorter than the tabs; a tab without an id leaves the adapter's previous card
        // id in place.
        if (index < tabIds.size()) {
            adapter.setCardId(tabIds.get(index));
        }
        List<GameInfo> games = new ArrayList<>();
        // Card descriptions are cached under the page id; without a context the lookup uses a null
        // page.
        String page = cubeContext == null ? null : cubeContext.getId();
        for (CubeLayoutInfo card : tabContents.get(index)) {
            Object desc = CacheManager.getInstance().get(page, card.getId());
            // Cards whose description isn't cached, isn't a game card, or has no game ids add
            // nothing.
            if (!(desc instanceof GameCardDescInfo) || ((GameCardDescInfo) desc).getData() == null) {
                continue;
            }
            for (String gameId : ((GameCardDescInfo) desc).getData()) {
                GameInfo game = GameDataCache.findGame(gameId);
                // Game ids GameDataCache doesn't know are dropped; the same game on two cards is
                // added twice.
                if (game != null) {
                    games.add(game);
                }
            }
        }
        adapter.setGameList(games);
    }
}
