// A stand-in for OMGVideoPlayer's BaseVideoPlayer (the library is not served): a frame holding a
// VideoView that the code can give a URL, start, pause and ask whether it plays; it can be muted
// and set to replay, put into a container (setRootView) and show a preview image until it plays. The builder (a_2) and its option enums keep the one-letter names the app's
// callers use; the options are kept but a VideoView is used in every case.
package com.tanjinc.omgvideoplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

public class BaseVideoPlayer extends FrameLayout {

    /** The view that renders the video. */
    public enum cmif {
        TextureView, SurfaceView
    }

    /** How the player is shown. */
    public enum cmbyte {
        FULL_SCREEN, WINDOW
    }

    /** Which media player plays. */
    public enum cmint {
        MEDIA_PLAYER, EXO_PLAYER
    }

    /** Builds the player's options: controller layout (b), display (c), render view (d), player (e). */
    public static class a_2 {
        int controllerLayout;
        cmbyte displayType = cmbyte.WINDOW;
        cmif renderType = cmif.TextureView;
        cmint playerType = cmint.MEDIA_PLAYER;

        public a_2 b(int layoutId) {
            controllerLayout = layoutId;
            return this;
        }

        public a_2 c(cmbyte displayType) {
            this.displayType = displayType;
            return this;
        }

        public a_2 d(cmif renderType) {
            this.renderType = renderType;
            return this;
        }

        public a_2 e(cmint playerType) {
            this.playerType = playerType;
            return this;
        }
    }

    private final VideoView videoView;
    private final ImageView previewView;
    private final a_2 options;
    private MediaPlayer mediaPlayer;
    private boolean mute;
    private boolean replay;
    private boolean multiPlay;
    private boolean useCache;

    public BaseVideoPlayer(Context context, a_2 options) {
        super(context);
        this.options = options;
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        previewView = new ImageView(context);
        previewView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(previewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            mp.setLooping(replay);
            applyVolume();
        });
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            float volume = mute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void setVideoUrl(String videoUrl) {
        videoView.setVideoURI(Uri.parse(videoUrl));
    }

    public void start() {
        videoView.start();
        previewView.setVisibility(GONE);
    }

    /** Puts the player into the container, in place of what the container held. */
    public void setRootView(ViewGroup rootView) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        rootView.removeAllViews();
        rootView.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The image shown until the video plays. */
    public void setPreviewImage(Drawable drawable) {
        previewView.setImageDrawable(drawable);
    }

    public void pause() {
        videoView.pause();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        applyVolume();
    }

    public void setReplay(boolean replay) {
        this.replay = replay;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(replay);
        }
    }

    public void enableMultiPlay(boolean multiPlay) {
        this.multiPlay = multiPlay;
    }

    public void useVideoCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        videoView.setKeepScreenOn(screenOn);
    }
}
