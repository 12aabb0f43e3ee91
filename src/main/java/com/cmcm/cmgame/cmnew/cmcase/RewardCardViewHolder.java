/*
 * The presenter is created with this holder as its view. Of the view's two calls, showLoading puts
 * a single centered line in the item, and showRewardCards replaces it with one horizontal row of
 * equally wide entries. Each entry comes from rewardView, with its icon, a one-line name, and a
 * click that hands the parsed target to openUri.
 */
package com.cmcm.cmgame.cmnew.cmcase;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.gamedata.bean.RewardCardDescInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCubeViewHolder;
import com.cmcm.cmgame.utils.ImageLoaderProvider;

import java.util.List;

import app.cmgame.reward.RewardCardPresenter;
import app.cmgame.reward.RewardCardView;

/**
 * The holder of a reward card (RewardCardProvider): one entry a reward, its icon over its name, in
 * a row; a tap opens the reward's link. "加载中…" while the card's description isn't cached.
 */
public class RewardCardViewHolder extends BaseCubeViewHolder<RewardCardPresenter> implements RewardCardView {

    private final LinearLayout container;

    public RewardCardViewHolder(@NonNull View itemView) {
        super(itemView);
        // The item view must itself be a LinearLayout, or this cast throws when the holder is
        // made.
        container = (LinearLayout) itemView;
    }

    @Override
    public RewardCardPresenter createPresenter() {
        return new RewardCardPresenter(this);
    }

    @Override
    public void showRewardCards(List<RewardCardDescInfo.Data> cardList) {
        // Clearing first means a repeated call, or one made after showLoading, never stacks old
        // entries.
        container.removeAllViews();
        LinearLayout row = new LinearLayout(container.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        for (final RewardCardDescInfo.Data data : cardList) {
            // Width 0 with weight 1 splits the row evenly: four cards get a quarter of the width
            // each. cardList must not be null.
            row.addView(rewardView(container.getContext(), data),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public void showLoading() {
        container.removeAllViews();
        TextView loading = new TextView(container.getContext());
        loading.setGravity(Gravity.CENTER);
        loading.setText("加载中…");
        container.addView(loading, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private View rewardView(Context context, final RewardCardDescInfo.Data data) {
        LinearLayout entry = new LinearLayout(context);
        entry.setOrientation(LinearLayout.VERTICAL);
        entry.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        // 48 dp rounded to the nearest pixel by the added 0.5: at density 1.33 that is 63.84 +
        // 0.5, stored as 64.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density + 0.5f);
        entry.addView(icon, new LinearLayout.LayoutParams(size, size));
        ImageLoaderProvider.getImageLoader().loadImage(context, data.getIcon(), icon, 0);
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        name.setSingleLine(true);
        // A long name stays on one line and ends in an ellipsis, keeping the entries the same
        // height.
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setText(data.getName());
        entry.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A card without a target does nothing when tapped.
                if (data.getTarget() == null) {
                    return;
                }
                openUri(Uri.parse(data.getTarget()));
            }
        });
        return entry;
    }
}
