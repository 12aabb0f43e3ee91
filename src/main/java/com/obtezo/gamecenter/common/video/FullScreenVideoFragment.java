/*
 * Shows one video in a player view set up from fragment arguments, and closes its host activity
 * when the player's full-screen control is toggled. newInstance packs the URL, a start position
 * and the haveApp flag into a Bundle. onViewCreated reads them back under the same keys, starts
 * playback, picks the bottom-bar layout from haveApp and seeks to the stored position. The player
 * is paused and resumed with the fragment's own pause and resume callbacks, and released when the
 * view is destroyed.
 */
package com.obtezo.gamecenter.common.video;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.Player;
import com.google.exoplayer.ui.StyledPlayerView;
import com.obtezo.gamecenter.utils.DensityUtils;
import com.evnotix.gamecenter.R;

public class FullScreenVideoFragment extends Fragment {

    /**
     * Bound in onViewCreated and null until then, which is why the lifecycle callbacks test it
     * first.
     */
    public StyledPlayerView playerView;

    /**
     * These three hold defaults only until onViewCreated overwrites them from the arguments; with
     * no arguments they keep these values.
     */
    public String videoUrl = "";
    public long periodCount = 0;
    public boolean haveApp = true;

    /**
     * Closes the host activity on any full-screen change, whatever the flag; does nothing once the
     * fragment is detached and getActivity returns null.
     */
    private void finishActivity(boolean isFullScreen) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * The Bundle keys here must match those read in onViewCreated; haveApp is stored under
     * "isHaveApp", not under its own name.
     */
    public static FullScreenVideoFragment newInstance(String videoUrl, long periodCount, boolean haveApp) {
        FullScreenVideoFragment fragment = new FullScreenVideoFragment();
        Bundle args = new Bundle();
        args.putString("videoUrl", videoUrl);
        args.putLong("periodCount", periodCount);
        args.putBoolean("isHaveApp", haveApp);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fullscreen_video, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playerView = view.findViewById(R.id.zy_video_player_view);
        playerView.setControllerOnFullScreenModeChangedListener(isFullScreen -> finishActivity(isFullScreen));
        if (null != getArguments()) {
            videoUrl = getArguments().getString("videoUrl");
            periodCount = getArguments().getLong("periodCount");
            haveApp = getArguments().getBoolean("isHaveApp");
            // A null or empty URL skips playback, the bottom-bar setup and the seek.
            if (!TextUtils.isEmpty(videoUrl)) {
                playerView.playVideo(videoUrl, !haveApp);
                if (haveApp) {
                    playerView.setShowBottomBar(false);
                } else {
                    playerView.setShowBottomBar(true);
                    // Side margins of 24dp and a bottom margin of 35dp, converted to pixels for
                    // the current screen density.
                    playerView.setBottomBarMargin(DensityUtils.dp2px(24.0F), 0, DensityUtils.dp2px(24.0F), DensityUtils.dp2px(35.0F));
                    playerView.setShowTimeBar(true);
                }
                // Fetched after playVideo and null-checked before seeking to periodCount, which
                // Player.seekTo takes as a position in milliseconds.
                Player player = playerView.getPlayer();
                if (player != null) {
                    player.seekTo(periodCount);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (playerView != null) {
            playerView.release();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerView != null) {
            playerView.getPlayer().pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.getPlayer().play();
        }
    }
}
