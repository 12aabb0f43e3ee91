/*
 * Shows an ad inside a cube card. The content layout starts collapsed to zero size and hidden,
 * expands only once a loaded ad supplies a view, and collapses again when the ad is closed. The
 * presenter created here calls loadAd with an ad id, and the loader's callback shows the ad and
 * moves its view into the ad container. Between bind and unbind, a listener in the shared layout
 * registry sets adVisible.
 */
package com.cmcm.cmgame.card.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCubeViewHolder;
import com.cmcm.cmgame.utils.AdLoader;
import com.cmcm.cmgame.utils.AppEnv;
import com.cmcm.cmgame.utils.ScreenUtils;
import com.cmcm.cmgame.utils.ViewParentUtils;
import app.brimevex.LayoutListenerRegistry;
import app.ad.callback.EmptyAdStateListener;
import ads.BaseAd;
import app.data.CachedItem;

import adcard.AdCardPresenter;
import adcard.AdCardView;

import adparams.AdParams;

public class AdCardViewHolder extends BaseCubeViewHolder<AdCardPresenter> implements AdCardView {

    public ViewGroup contentLayout;
    public FrameLayout adContainer;
    public final AdLoader adManager;
    public boolean adVisible;
    
    public LayoutListenerRegistry.Listener visibilityListener = new LayoutListenerRegistry.Listener() {
        @Override
        public void onChanged(int changeType) {
            // Any nonzero change type marks the ad as visible, and nothing in this holder resets
            // the flag.
            if (changeType != 0) {
                adVisible = true;
            }
        }
    };

    public AdCardViewHolder(@NonNull View itemView, AdLoader adLoader) {
        super(itemView);
        adManager = adLoader;
        bindViews();
    }

    public final void bindViews() {
        contentLayout = itemView.findViewById(R.id.cmgame_sdk_content_layout);
        adContainer = itemView.findViewById(R.id.cmgame_sdk_ad_container);
        // The card takes no space until an ad view actually arrives.
        hideContentView();
    }

    public final void hideContentView() {
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        params.height = 0;
        params.width = 0;
        contentLayout.setVisibility(View.GONE);
        // The params are set again so the changed width and height take effect.
        contentLayout.setLayoutParams(params);
    }

    public final void showContentView() {
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentLayout.setVisibility(View.VISIBLE);
        contentLayout.setLayoutParams(params);
    }

    @Override
    public AdCardPresenter createPresenter() {
        return new AdCardPresenter(this);
    }

    @Override
    public void loadAd(String adId) {
        // With no loader injected, no ad is requested and the card stays collapsed.
        if (adManager == null) {
            return;
        }
        // The ad width in dp is the screen width minus 30; for example, a 360 dp screen gives 330
        // dp.
        final AdParams builder = AdParams.newBuilder()
                .setContainer(adContainer)
                .setWidth(ScreenUtils.getScreenWidthDp(AppEnv.getAppContext()) - 30)
                .build();
        adManager.load(adId, new AdLoader.Callback() {
            @Override
            public void onAdLoaded(BaseAd<?> ad) {
                // The container's context must be an Activity for this cast, and closing the ad
                // collapses the card again.
                ad.show((Activity) adContainer.getContext(), builder, new EmptyAdStateListener() {
                    @Override
                    public void onAdClosed() {
                        hideContentView();
                    }
                });
                View adView = ad.getAdView();
                if (adView != null) {
                    // The ad view is detached from any earlier parent first, because Android
                    // refuses to add a view that already has one.
                    ViewParentUtils.removeFromParent(adView);
                    adContainer.removeAllViews();
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                    adContainer.addView(adView, -1, -2);
                    showContentView();
                }
            }
        });
    }

    @Override
    public void bindData(CubeLayoutInfo layoutInfo, CachedItem cachedItem, int position) {
        super.bindData(layoutInfo, cachedItem, position);
        // Registered on each bind and removed in unbindData, so the listener is only active while
        // data is bound.
        LayoutListenerRegistry.getInstance().addListener(visibilityListener);
    }

    @Override
    public void unbindData() {
        LayoutListenerRegistry.getInstance().removeListener(visibilityListener);
    }
}
