/*
 * Base for views layered over a video player: attach inflates the layout resource once, adds the
 * view hidden to a parent and creates a handler, after which show and hide toggle visibility
 * directly or through handler messages. The handler holds the overlay weakly, so queued messages
 * do nothing once the overlay has been collected.
 */
package app.video.overlay;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.tanjinc.omgvideoplayer.BaseVideoPlayer;

import java.lang.ref.WeakReference;

/**
 * 视频播放器上叠加的view
 */
public abstract class OverlayView {

    public View view;

    public BaseVideoPlayer player;
    public @LayoutRes
    int layoutRes;
    public OverlayHandler handler;


    public void detach() {
        if (null != view && null != view.getParent()) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @CallSuper
    public void attach(@NonNull ViewGroup parent) {
        // Detaching first lets attach move the same view to a new parent; addView would otherwise
        // throw, since a view can have only one parent.
        detach();
        if (view == null) {
            // layoutRes must be set before the first attach; inflating with attachToRoot false
            // gives the view layout params from the parent while leaving the adding to addView.
            view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        }
        parent.addView(view, view.getLayoutParams());
        view.setVisibility(View.GONE);
        if (handler == null) handler = new OverlayHandler(this);
    }

    public void hide() {
        if (view != null) view.setVisibility(View.GONE);
    }

    public void releasePlayer() {
        if (null != player)
            player = null;
    }

    public void show() {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public static class OverlayHandler extends Handler {

        public static final int WHAT_SHOW = 1000;
        public static final int WHAT_HIDE = 1001;

        public WeakReference<OverlayView> overlayRef;

        public OverlayHandler(OverlayView overlay) {
            this.overlayRef = new WeakReference<>(overlay);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_HIDE:
                    if (overlayRef != null && overlayRef.get() != null) {
                        overlayRef.get().hide();
                    }
                    break;
                case WHAT_SHOW:
                    if (overlayRef != null && overlayRef.get() != null) {
                        overlayRef.get().show();
                    }
                    break;
            }
        }
    }
}
