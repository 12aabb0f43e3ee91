/*
 * Holds the banner list and the index on show. setBanners copies a new list, shows the first
 * banner and schedules the next Runnable. That Runnable steps the index round the list and
 * reschedules itself while more than one banner remains. Taps read the banner at the current
 * index, and detaching stops the rotation.
 */
package com.cmcm.cmgame.common.promotebanner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cmcm.cmgame.common.view.RatioFrameLayout;
import com.cmcm.cmgame.gamedata.bean.BannerDescInfo;
import com.cmcm.cmgame.utils.ImageLoaderProvider;

import java.util.ArrayList;
import java.util.List;

import app.data.CachedItem;
import app.jump.JumpRouter;

/**
 * The banner card's view: shows its banners one after another (every 4 s), at the card's ratio;
 * a tap opens the banner's link.
 */
public class PromoteBannerView extends RatioFrameLayout {

    public static final long INTERVAL_MS = 4000;

    private final ImageView imageView;
    private final List<BannerDescInfo.Data> banners = new ArrayList<>();
    private CachedItem cubeContext;
    private int current;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With one banner, the step posted by setBanners runs once, changes nothing and stops.
            if (banners.size() > 1) {
                // The modulo wraps to the start: with three banners, index 2 moves to (2 + 1) % 3
                // = 0.
                show((current + 1) % banners.size());
                postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public PromoteBannerView(Context context) {
        this(context, null);
    }

    public PromoteBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After setBanners with an empty list, the old index stays while the list is
                // empty, so this check keeps a tap from reading past its end.
                if (current < banners.size()) {
                    String target = banners.get(current).getTarget();
                    if (!TextUtils.isEmpty(target)) {
                        JumpRouter.routeUrl(v.getContext(), target);
                    }
                }
            }
        });
    }

    public void setCubeContext(CachedItem cubeContext) {
        this.cubeContext = cubeContext;
    }

    public void setBanners(List<BannerDescInfo.Data> list) {
        // Cancelling the pending step first keeps two rotations from running after a repeated
        // call.
        removeCallbacks(next);
        banners.clear();
        if (list != null) {
            banners.addAll(list);
        }
        if (banners.isEmpty()) {
            return;
        }
        show(0);
        postDelayed(next, INTERVAL_MS);
    }

    private void show(int index) {
        current = index;
        ImageLoaderProvider.getImageLoader().loadImage(getContext(), banners.get(index).getImg(), imageView, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The rotation restarts only when setBanners runs again.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
