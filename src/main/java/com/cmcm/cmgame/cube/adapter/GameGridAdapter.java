/*
 * Feeds a list of games into a RecyclerView grid, inflating one grid-cell layout per game. The
 * adapter owns its own copy of the list. Before every bind it hands the holder the current
 * reporter item and card id, so changing either takes effect only when a cell is next bound, not
 * on cells already on screen.
 */
package com.cmcm.cmgame.cube.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.holder.GameItemHolder;

import java.util.ArrayList;
import java.util.List;

import app.data.CachedItem;

/**
 * The games of a game card, one grid cell each (GameItemHolder); the card's id is the theme its
 * taps are reported under.
 */
public class GameGridAdapter extends RecyclerView.Adapter<GameItemHolder> {

    private final List<GameInfo> games = new ArrayList<>();
    private CachedItem cachedItem;
    private String cardId;

    public void setGameList(List<GameInfo> list) {
        // Copies into the adapter's own list, so later changes to the caller's list don't reach
        // the grid; a null list just leaves the grid empty.
        games.clear();
        if (list != null) {
            games.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, so changing it without a notify call leaves the grid out of
     * step with its data.
     */
    public List<GameInfo> getGameList() {
        return games;
    }

    public void setCachedItem(CachedItem cachedItem) {
        this.cachedItem = cachedItem;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    @NonNull
    @Override
    public GameItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cmgame_sdk_item_game_classify_grid, parent, false);
        return new GameItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GameItemHolder holder, int position) {
        // Set on every bind because holders are reused across positions and would otherwise keep
        // another card's values.
        holder.setReporter(cachedItem);
        holder.setThemeName(cardId);
        holder.bind(games.get(position));
    }

    @Override
    public void onViewRecycled(@NonNull GameItemHolder holder) {
        holder.recycle();
    }

    @Override
    public int getItemCount() {
        return games.size();
    }
}
