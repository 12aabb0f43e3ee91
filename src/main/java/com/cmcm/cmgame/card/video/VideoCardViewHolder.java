/*
 * A cube card holding a two-column grid of videos. The constructor finds the title and builds the
 * recycler with spacing and a VideoCardAdapter. The presenter created here drives the card through
 * VideoListView calls for title, ratio and items, which are forwarded to the adapter. onBindData
 * gives the adapter the CachedItem and uses the layout id as template id.
 */
package com.cmcm.cmgame.card.video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCubeViewHolder;
import com.cmcm.cmgame.utils.GridSpacingItemDecoration;
import app.data.CachedItem;
import videocard.VideoCardPresenter;

import java.util.List;

public class VideoCardViewHolder extends BaseCubeViewHolder<VideoCardPresenter> implements VideoListView {

    public GridLayoutManager layoutManager;
    public VideoCardAdapter adapter;
    public RecyclerView recyclerView;
    public TextView titleView;

    public VideoCardViewHolder(@NonNull View view) {
        super(view);
        bindViews();
        setupRecyclerView();
    }

    @Override
    public void setTitle(String title) {
        // Visibility is forced on each time a title is supplied.
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    @Override
    public void updateRatio(int width, int height) {
        // The ratio is stored in the adapter and affects cells bound afterwards.
        adapter.updateRatio(width, height);
    }

    @Override
    public void setItems(List<VideoCardInfo.VideoItem> items) {
        adapter.setItems(items);
    }

    @Override
    public void onBindData(CubeLayoutInfo data, CachedItem listener, int position) {
        adapter.setListener(listener);
        // The layout id becomes the template id carried in play and click reports.
        adapter.setTemplateId(data.getId());
    }

    public final void bindViews() {
        titleView = itemView.findViewById(R.id.cmgame_sdk_tvTitle);
        TextView moreButton = itemView.findViewById(R.id.cmgame_sdk_right_text);
        ImageView moreIcon = itemView.findViewById(R.id.cmgame_sdk_right_img);
        itemView.findViewById(R.id.title_container);
    }

    @Override
    public VideoCardPresenter createPresenter() {
        return new VideoCardPresenter(this);
    }

    public final void setupRecyclerView() {
        Context context = itemView.getContext();
        recyclerView = itemView.findViewById(R.id.cmgame_sdk_item_recyclerview);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Two spans, so the videos are laid out in two columns.
        layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.cmgame_sdk_video_card_margin);
        // The same pixel margin is passed for both spacing arguments.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(margin, margin));
        // One adapter per holder, reused across binds and refilled through setItems.
        adapter = new VideoCardAdapter();
        recyclerView.setAdapter(adapter);
    }
}
