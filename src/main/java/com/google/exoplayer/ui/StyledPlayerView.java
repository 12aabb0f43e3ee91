/*
 * Extends the library's player view with a player of its own, created on the first playVideo and
 * again after each release. Listeners added before a player exists are kept in a list and replayed
 * onto each new player. The control setters find the library layout's views by id and leave things
 * unchanged when the layout has no such view.
 */
package com.google.exoplayer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放控件：在 exoplayer-ui 的 StyledPlayerView 上自带一个 ExoPlayer，按地址播放，并可调整控制栏的底栏、进度条与全屏按钮。
 */
public class StyledPlayerView extends com.google.android.exoplayer2.ui.StyledPlayerView {

    /**
     * Every listener ever added is kept, so each player created later gets all of them.
     */
    private final List<Player.Listener> playerListeners = new ArrayList<>();

    public StyledPlayerView(Context context) {
        this(context, null);
    }

    public StyledPlayerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyledPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 播放地址；首次调用时创建播放器，之前登记的监听一并加上。
     */
    public void playVideo(String url, boolean autoPlay) {
        // An attached player is reused. A new one is built only when none is attached, for example
        // on the first call or after release.
        Player player = getPlayer();
        if (player == null) {
            player = new ExoPlayer.Builder(getContext()).build();
            for (Player.Listener listener : playerListeners) {
                player.addListener(listener);
            }
            setPlayer(player);
        }
        // Replaces the current media item and prepares again on every call. With autoPlay false,
        // the video is left prepared and paused.
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(autoPlay);
    }

    public void addPlayerListener(Player.Listener listener) {
        // Added to the live player too, if there is one, so it hears events right away.
        playerListeners.add(listener);
        Player player = getPlayer();
        if (player != null) {
            player.addListener(listener);
        }
    }

    /**
     * 显示或隐藏控制栏上的全屏按钮。
     */
    public void updateFullScreenButtonForState(boolean show) {
        // Uses View.GONE, so a hidden control takes no space in the bar.
        setControlVisible(R.id.exo_fullscreen, show);
    }

    public void setShowBottomBar(boolean show) {
        setControlVisible(R.id.exo_bottom_bar, show);
    }

    public void setShowTimeBar(boolean show) {
        setControlVisible(R.id.exo_progress, show);
    }

    public void setBottomBarMargin(int left, int top, int right, int bottom) {
        View bottomBar = findViewById(R.id.exo_bottom_bar);
        // Only margin-type layout params are changed. setLayoutParams then asks for a new layout
        // so the margins take effect.
        if (bottomBar != null && bottomBar.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomBar.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            bottomBar.setLayoutParams(params);
        }
    }

    public void release() {
        Player player = getPlayer();
        if (player != null) {
            // The player is detached before it is released, so the view never holds a released
            // player. The next playVideo builds a fresh one with all stored listeners.
            setPlayer(null);
            player.release();
        }
    }

    private void setControlVisible(int id, boolean show) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
