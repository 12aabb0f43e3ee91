/*
 * Fills a grid of video cells. Each bind sets title, description and icon, creates a new
 * VideoCardPlayer in the cell's ratio container, and starts it when the item has a video URL. The
 * owning view holder supplies the items, a CachedItem whose label serves as tab id, a template id
 * and an aspect ratio. A click routes to the item's target and reports action 17 with the same
 * ids.
 */
package com.cmcm.cmgame.card.video;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.common.view.RatioFrameLayout;
import app.data.CachedItem;
import app.jump.JumpRouter;
import ui.image.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

import report.ActionReporter;

public class VideoCardAdapter extends RecyclerView.Adapter<VideoCardAdapter.VideoViewHolder> {

    public ArrayList<VideoCardInfo.VideoItem> items = new ArrayList<>();
    public CachedItem listener;
    /**
     * Zero means no ratio has been computed, so bound cells keep their container's own ratio.
     */
    public float ratio = 0.0F;
    public String templateId;

    // The game id is the part of the target after the first '='.
    public final String extractGameId(String target) {
        if (target == null) {
            return "";
        }
        // With no '=', indexOf gives -1, so the whole target is returned. For example, "x?id=42"
        // yields "42" and "42" yields "42".
        int start = target.indexOf('=');
        return target.substring(start + 1, target.length());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @NonNull
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cmgame_sdk_item_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // Only applied after updateRatio has seen a nonzero height.
        if (ratio != 0) {
            holder.applyRatio(ratio);
        }
        VideoCardInfo.VideoItem item = items.get(position);
        holder.titleView.setText(item.getTitle());
        holder.subtitleView.setText(item.getDesc());
        ImageLoaderHelper.loadImage(context, item.getIcon(), holder.iconView);
        VideoCardPlayer player = new VideoCardPlayer(context);
        String gameId = extractGameId(item.getTarget());
        // These ids are what the player sends in its own action-16 visibility report.
        player.setGameId(gameId);
        // setListener must have been called before binding, since its label is read here.
        player.setTabId(listener.getLabel());
        player.setTemplateId(templateId);
        player.setRootView(holder.videoContainer);
        // Context.getDrawable(int) exists from API 21, so older versions get no preview image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            player.setPreviewImage(context.getDrawable(R.drawable.cmgame_sdk_bg_rectangle_gray));
        }
        // Items without a URL get a player that is neither given a URL nor started here.
        if (!TextUtils.isEmpty(item.getVideoUrl())) {
            player.setVideoUrl(item.getVideoUrl());
            player.start();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item and game id captured from this bind are used when the click arrives.
                JumpRouter.routeUrl(view.getContext(), item.getTarget());
                new ActionReporter().setAction(17).setGameId(gameId).setTabId(listener.getLabel()).setTemplateId(templateId).report();
            }
        });
    }

    public void setItems(List<VideoCardInfo.VideoItem> items) {
        // A null list leaves the current items unchanged, while an empty list clears them.
        if (items == null) {
            return;
        }
        this.items.clear();
        // Elements are copied into the adapter's own list, so later changes to the caller's list
        // don't affect it.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(CachedItem listener) {
        this.listener = listener;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /**
     * For example, 16 by 9 gives a ratio of about 1.78. A zero height keeps the previous ratio,
     * and no refresh is triggered here.
     */
    public void updateRatio(int width, int height) {
        if (height != 0) {
            ratio = (float) width / (float) height;
        }
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        public TextView subtitleView;

        public RatioFrameLayout videoContainer;

        public TextView titleView;

        public ImageView iconView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            videoContainer = itemView.findViewById(R.id.video_player_container);
            titleView = itemView.findViewById(R.id.title_tv);
            subtitleView = itemView.findViewById(R.id.subtitle_tv);
            iconView = itemView.findViewById(R.id.icon_img);
            // The outline clipping APIs need API 21, so older versions show square corners.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                final int radius = (int) itemView.getContext().getResources()
                        .getDimension(R.dimen.cmgame_sdk_video_card_radius);
                itemView.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // The rounded rectangle is built from the view's current size, so it
                        // follows resizes.
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), (float) radius);
                    }
                });
                itemView.setClipToOutline(true);
            }
        }

        public void applyRatio(float ratio) {
            videoContainer.setRatio(ratio);
        }
    }
}
