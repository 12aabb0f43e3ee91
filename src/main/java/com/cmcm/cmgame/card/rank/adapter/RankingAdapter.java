/*
 * Adapter for the ranked games after the first three, shown below the ranking card's podium.
 * setGames replaces the whole list and refreshes it. Each row is bound with its position, the
 * shared tab and template ids and the total count. Row icons are not loaded at bind time: each
 * holder registers a listener with ObserverRegistry and loads its icon on the first notification
 * that arrives while the row is shown; recycling unregisters the listener.
 */
package com.cmcm.cmgame.card.rank.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.event.ObserverRegistry;
import report.ActionReporter;
import ui.image.ImageLoaderHelper;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.cube.rankcard.reportview.RankCardReportLayout;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.utils.GameClickHelper;
import com.cmcm.cmgame.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 快速排行列表数据适配器
 */
public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankingItemHolder> {

    /**
     * Rows read from this list by position; setGames replaces it as a whole.
     */
    ArrayList<GameInfo> games = new ArrayList<>();
    private String tabId;// 主要用于上报
    private String templateId;

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setGames(List<GameInfo> games) {
        // Null is ignored and keeps the current rows; an empty list clears them.
        if (games == null) {
            return;
        }

        // The list is copied, so later changes to the caller's list do not reach the adapter until
        // setGames is called again.
        this.games.clear();
        this.games.addAll(games);
        notifyDataSetChanged();
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    @Override
    public void onViewRecycled(@NonNull RankingItemHolder holder) {
        super.onViewRecycled(holder);
        holder.unbind();
    }

    @Override
    public void onBindViewHolder(@NonNull RankingItemHolder holder, int position) {
        // Passes getItemCount so that the holder can hide the divider on the last row.
        holder.bind(games.get(position), position, tabId, templateId, getItemCount());
    }

    @NonNull
    @Override
    public RankingItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cmgame_sdk_ranking_adapter_item, parent, false);
        return new RankingItemHolder(v);
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    public static class RankingItemHolder extends RecyclerView.ViewHolder {

        public RankCardReportLayout reportLayout; //上报的包裹
        public TextView rankNumView;
        public ImageView iconView;
        public TextView titleView;
        public TextView tagView;
        public TextView descView;
        private final View dividerView;
        private GameInfo gameInfo;
        /**
         * Stays true until the icon has been requested for the current bind. bind and unbind reset
         * it, so each binding loads the icon at most once.
         */
        private boolean loadPending = true;//没有加载过图片

        public ObserverRegistry.Listener iconLoadCallback = new ObserverRegistry.Listener() {
            @Override
            public void onNotify() {
                // Ignores notifications that come before the first bind or after the icon was
                // already requested.
                if (iconView == null || gameInfo == null || !loadPending) {
                    return;
                }

                // 没有显示则返回
                if (!ViewUtils.isViewShown(itemView)) {
                    return;
                }

                // Cleared before the load, so further notifications for this binding do nothing.
                loadPending = false;

                ImageLoaderHelper.loadImage(iconView.getContext(), gameInfo.getIconUrlSquare(), iconView);
            }
        };

        public RankingItemHolder(@NonNull View itemView) {
            super(itemView);
            reportLayout = itemView.findViewById(R.id.root_view);
            rankNumView = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_ranking_num);
            iconView = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_game_icon_img);
            titleView = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_game_title_tv);
            tagView = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_game_tag_tv);
            descView = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_game_desc_tv);
            dividerView = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_divide_line);
        }

        private void unregisterIconCallback() {
            ObserverRegistry.getInstance().unregister(iconLoadCallback);
        }

        private void registerIconCallback() {
            ObserverRegistry.getInstance().register(iconLoadCallback);
        }

        public void unbind() {
            unregisterIconCallback();
            iconView.setImageBitmap(null);
            loadPending = true;
        }

        public void bind(GameInfo gameInfo, int position, String tabId, String templateId, int size) {
            this.gameInfo = gameInfo;
            loadPending = true;

            reportLayout.setGameInfo(gameInfo);
            reportLayout.setTabId(tabId);
            reportLayout.setTemplateId(templateId);

            // A placeholder stays until the listener loads the real icon, and it replaces whatever
            // a previous game left in the view.
            iconView.setImageResource(R.drawable.cmgame_sdk_default_loading_game);

            titleView.setText(gameInfo.getName());

            // 显示标签
            StringBuilder tags = new StringBuilder();
            // Tags are joined with a spaced bar. For example, the tags puzzle and casual give
            // "puzzle | casual", and an empty tag list gives an empty label.
            for (int i = 0; i < gameInfo.getTypeTagList().size(); i++) {
                tags.append(gameInfo.getTypeTagList().get(i));
                if (i < gameInfo.getTypeTagList().size()- 1) {
                    tags.append(" | ");
                }
            }

            // Adapter positions start after the three podium games, so position 0 is labelled 4.
            rankNumView.setText(String.format(Locale.getDefault(), "%d", position + 4));
            tagView.setText(tags);
            descView.setText(gameInfo.getSlogan());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the click with the ids from this bind, then launches the game with
                    // no report entry.
                    new ActionReporter().reportClick(gameInfo.getName(), tabId, templateId);
                    GameClickHelper.handleClick(gameInfo, null);
                }
            });

            // On the last row the divider is made invisible rather than gone, so it still takes up
            // space. For example, with 4 rows, only position 3 hides it.
            dividerView.setVisibility(position == size - 1 ? View.INVISIBLE : View.VISIBLE);

            // Registered last, after gameInfo is set, so that a notification loads the icon for
            // this game.
            registerIconCallback();
        }
    }
}
