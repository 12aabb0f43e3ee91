/*
 * A muted, looping video player that plays while at least half of it is on screen. After it is
 * attached to a window, it checks visibility every checkInterval milliseconds on its handler.
 * Window focus changes feed the same handleVisibility, and detaching removes all pending
 * callbacks, which ends the polling. Each visible stretch reports action 16 once with game, tab
 * and template ids, so those setters should run before it becomes visible.
 */
package com.cmcm.cmgame.card.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.utils.ViewUtils;
import com.tanjinc.omgvideoplayer.BaseVideoPlayer;

import report.ActionReporter;

public class VideoCardPlayer extends BaseVideoPlayer {
    /**
     * Posted runnables run on the looper of the thread that constructs the player.
     */
    public Handler handler = new Handler(Looper.myLooper());

    /**
     * Guards against reporting action 16 more than once per visible stretch.
     */
    public boolean reported;

    /**
     * Polling period in milliseconds.
     */
    public int checkInterval = 500;

    public String gameId = "";

    public String tabId;

    public String templateId;

    // Re-checks visibility periodically and plays or pauses accordingly.
    public Runnable visibilityChecker = new Runnable() {
        @Override
        public void run() {
            handleVisibility(isHalfVisible());
            // The checker reposts itself, so polling continues until onDetachedFromWindow clears
            // the handler.
            handler.postDelayed(visibilityChecker, (long) checkInterval);
        }
    };

    public VideoCardPlayer(Context context) {
        super(context, new BaseVideoPlayer.a_2()
                .b(R.layout.cmgame_sdk_item_video_player_controller)
                .d(BaseVideoPlayer.cmif.TextureView)
                .c(BaseVideoPlayer.cmbyte.FULL_SCREEN)
                .e(BaseVideoPlayer.cmint.MEDIA_PLAYER));
        configurePlayer();
    }

    public final void configurePlayer() {
        setMute(true);
        enableMultiPlay(true);
        setReplay(true);
        useVideoCache(true);
        setScreenOnWhilePlaying(false);
    }

    public final boolean isHalfVisible() {
        return ViewUtils.isVisibleByRatio(this, 0.5F);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach starts one polling chain, and detach clears it, so repeated attach and
        // detach cycles don't stack chains.
        handler.postDelayed(visibilityChecker, (long) checkInterval);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A null token removes every pending callback and message, including the visibility
        // checker.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        StringBuilder sb = new StringBuilder();
        sb.append("onWindowFocusChanged: ");
        sb.append(hasWindowFocus);
        // Losing window focus pauses playback even when the player is on screen, and regaining
        // focus starts it and may report again.
        handleVisibility(hasWindowFocus);
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    @Override
    public void setVideoUrl(String videoUrl) {
        super.setVideoUrl(videoUrl);
    }

    public final void handleVisibility(boolean visible) {
        if (visible) {
            if (!isPlaying()) {
                start();
            }
            if (!reported) {
                new ActionReporter().setAction(16).setGameId(gameId).setTabId(tabId).setTemplateId(templateId).report();
                reported = true;
            }
        } else {
            if (isPlaying()) {
                pause();
            }
            // Cleared so the next visible stretch reports again.
            reported = false;
        }
    }
}
