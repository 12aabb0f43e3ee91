/*
 * Renders a ranking card. The first three games fill fixed podium slots with an icon, a name and
 * an online count, and every later game goes into a nested list served by RankingAdapter. The
 * presenter pushes a title and a game list back through showTitle and showGames; showGames copies
 * the list into rankList and renderGames splits it. bindData stores the tab and template ids that
 * the slots, the adapter and the click reports share, and attaches the adapter; unbindData
 * detaches it.
 */
package com.cmcm.cmgame.card.rank;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.card.rank.adapter.RankingAdapter;
import com.cmcm.cmgame.cube.rankcard.reportview.RankCardReportLayout;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCubeViewHolder;
import com.cmcm.cmgame.utils.CacheUtils;
import com.cmcm.cmgame.utils.GameClickHelper;
import com.cmcm.cmgame.utils.ListUtils;
import com.cmcm.cmgame.utils.RandomUtils;

import app.data.CachedItem;
import rank.RankCardPresenter;
import rank.RankCardView;
import report.ActionReporter;
import ui.image.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速排行中的 Card 类型，主要显示前三名环榜单
 */
public class RankCardHolder extends BaseCubeViewHolder<RankCardPresenter> implements RankCardView {

    private TextView titleView;

    private RankCardReportLayout secondItemLayout;// 上报的包裹
    private ImageView secondIconView;
    private TextView secondNameView;
    private TextView secondOnlineNumView;

    private RankCardReportLayout firstItemLayout; //上报的包裹
    private ImageView firstIconView;
    private TextView firstNameView;
    private TextView firstOnlineNumView;

    private RankCardReportLayout thirdItemLayout;// 上报的包裹
    private ImageView thirdIconView;
    private TextView thirdNameView;
    private TextView thirdOnlineNumView;

    private RecyclerView rankingRecyclerView;
    /**
     * Holder-owned copy of the last non-empty list passed to showGames; renderGames reads only
     * this copy.
     */
    private List<GameInfo> rankList = new ArrayList<>();
    private String tabId;
    private String templateId;

    /**
     * Created once in initRecyclerView and reused across binds; it is attached in bindData and
     * detached in unbindData.
     */
    private RankingAdapter adapter;

    /**
     * The base class has already built the presenter by this point, so the views looked up in
     * initViews are not yet set while createPresenter runs.
     */
    public RankCardHolder(@NonNull View itemView) {
        super(itemView);
        initViews();

    }

    @Override
    public RankCardPresenter createPresenter() {
        return new RankCardPresenter(this);
    }

    /**
     * Reports a click with the tab and template ids captured in the latest bindData.
     */
    private void reportGameClick(String gameName) {
        new ActionReporter().reportClick(gameName,  tabId, templateId);
    }

    private void initAdapter() {
        adapter = new RankingAdapter();
    }

    @Override
    public void showTitle(String title) {
        // An empty title is ignored, which leaves the previous text and visibility in place.
        if (TextUtils.isEmpty(title)) {
            return;
        }

        if (titleView.getVisibility() != View.VISIBLE) {
            titleView.setVisibility(View.VISIBLE);
        }

        titleView.setText(title);
    }

    @Override
    public void showGames(List<GameInfo> gameInfos) {
        // A null or empty list is ignored, so the ranking rendered before stays on screen.
        if (ListUtils.isEmpty(gameInfos)) {
            return;
        }
        rankList.clear();
        rankList.addAll(gameInfos);

        renderGames();
    }

    @Override
    public void bindData(CubeLayoutInfo info, CachedItem item, int position) {
        // The ids are stored and the adapter is attached before super.bindData, which calls
        // presenter.bind, so any showGames callback from there renders with these values in place.
        tabId = item.getLabel();
        templateId = info.getId();
        rankingRecyclerView.setAdapter(adapter);

        super.bindData(info, item, position);
    }

    @Override
    public void unbindData() {
        super.unbindData();
        // Detaching the adapter lets RecyclerView recycle its rows, which runs
        // RankingAdapter.onViewRecycled and unregisters their icon listeners.
        rankingRecyclerView.setAdapter(null);
    }

    private void initRecyclerView() {
        rankingRecyclerView = itemView.findViewById(R.id.rankingRecyclerView);
        // Vertical scrolling is turned off, so the nested list does not scroll on its own and
        // moves with the surrounding list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rankingRecyclerView.setLayoutManager(linearLayoutManager);
        initAdapter();
    }

    private void initViews() {
        // second
        secondItemLayout = itemView.findViewById(R.id.cmgame_sdk_rank_rl_second_item);
        secondIconView = itemView.findViewById(R.id.cmgame_sdk_rank_game_icon_second);
        secondNameView = itemView.findViewById(R.id.cmgame_sdk_rank_game_name_second);
        secondOnlineNumView = itemView.findViewById(R.id.cmgame_sdk_rank_game_online_num_second);
        // first
        firstItemLayout = itemView.findViewById(R.id.cmgame_sdk_rank_rl_first_item);
        firstIconView = itemView.findViewById(R.id.cmgame_sdk_rank_game_icon_first);
        firstNameView = itemView.findViewById(R.id.cmgame_sdk_rank_game_name_first);
        firstOnlineNumView = itemView.findViewById(R.id.cmgame_sdk_rank_game_online_num_first);
        // third
        thirdItemLayout = itemView.findViewById(R.id.cmgame_sdk_rank_rl_third_item);
        thirdIconView = itemView.findViewById(R.id.cmgame_sdk_rank_game_icon_circle_bg_third);
        thirdNameView = itemView.findViewById(R.id.cmgame_sdk_rank_game_name_third);
        thirdOnlineNumView = itemView.findViewById(R.id.cmgame_sdk_rank_game_online_num_third);
        // title
        titleView = itemView.findViewById(R.id.cmgame_sdk_rank_title_tv);

        initRecyclerView();
    }

    private void bindOnlineNum(GameInfo gameInfo, TextView target) {
        // Reads the game's cached count, passing a random value from
        // RandomUtils.randomInRange(10000, 20000) as the second argument, then adds
        // RandomUtils.randomOffset(50); the result is only displayed and is not written back to
        // CacheUtils.
        int cachedOnlineNum = CacheUtils.getOnlineNum(gameInfo.getGameId(), RandomUtils.randomInRange(10000, 20000));
        int onlineNum = cachedOnlineNum + RandomUtils.randomOffset(50);
        target.setText(String.format(target.getResources().getString(R.string.cmgame_sdk_format_online_num), onlineNum));
    }

    private void renderGames() {
        // With nothing to show, the whole card is hidden; a later non-empty render makes it
        // visible again.
        if (rankList == null || rankList.size() == 0) {
            itemView.setVisibility(View.GONE);
            return;
        }

        itemView.setVisibility(View.VISIBLE);

        final List<GameInfo> others = new ArrayList<>();

        // Parallel arrays are ordered first, second, third, so loop index i picks the slot for
        // rank i + 1.
        RankCardReportLayout[] reportLayouts = {firstItemLayout, secondItemLayout, thirdItemLayout};
        ImageView[] iconViews = {firstIconView, secondIconView, thirdIconView};
        TextView[] nameViews = {firstNameView, secondNameView, thirdNameView};
        TextView[] onlineNumViews = {firstOnlineNumView, secondOnlineNumView, thirdOnlineNumView};
        for (int i = 0; i < rankList.size(); ++i) {
            final GameInfo info = rankList.get(i);
            // Games from index 3 on go to the nested list. For example, with 5 games, indices 0 to
            // 2 fill the podium, and indices 3 and 4 become adapter rows 0 and 1, shown as ranks 4
            // and 5.
            if (i >= 3) {
                others.add(info);
                continue;
            }

            // 填充前三
            ImageView iconView = iconViews[i];
            ImageLoaderHelper.loadImageWithMode(iconView.getContext(), info.getIconUrlSquare(), iconView, R.drawable.cmgame_sdk_default_loading_game);
            nameViews[i].setText(info.getName());
            bindOnlineNum(info, onlineNumViews[i]);

            RankCardReportLayout layout = reportLayouts[i];
            // Each podium slot's report wrapper receives the same game, tab id and template id
            // that its click report uses.
            layout.setGameInfo(info);
            layout.setTabId(tabId);
            layout.setTemplateId(templateId);
            layout.setVisibility(View.VISIBLE);
            setItemClickListener(layout, info);
        }
        // The ids are set before setGames so that rows rebound after its notifyDataSetChanged pick
        // up the current values; an empty others list clears the nested list.
        adapter.setTabId(tabId);
        adapter.setTemplateId(templateId);
        adapter.setGames(others);
    }

    private void setItemClickListener(@NonNull final RelativeLayout layout, @NonNull final GameInfo info) {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String gameName = info.getName();
                // Games without a name are neither launched nor reported.
                if (TextUtils.isEmpty(gameName)) {
                    return;
                }

                // Rapid repeat taps are dropped by GameClickHelper's static fast-click check.
                if (GameClickHelper.isFastClick()) {
                    return;
                }

                // Launches through GameClickHelper with no report entry, then sends the click
                // report separately.
                GameClickHelper.handleClick(info, null);

                reportGameClick(gameName);
            }
        });
    }
}
