/*
 * Base class for players, with a factory that picks the implementation by decode type:
 * DECODE_TYPE_SOFT (1), DECODE_TYPE_HARD (2), or null for any other value. It holds the shared
 * context, data source, display, lock and size listener. Its lifecycle methods do nothing here,
 * and start reports -1.
 */
package com.nortetec.play;

import android.content.Context;

public abstract class SWPlayer {
    public static final int DECODE_TYPE_HARD = 2;
    private static final String TAG = "SWPlayer-j";
    public static final int DECODE_TYPE_SOFT = 1;
    public static SWPlayer create(Context context, int decodeType) {
        if (decodeType == DECODE_TYPE_SOFT) {
            return new SWPlayerSoftImpl(context);
        } else if (decodeType == DECODE_TYPE_HARD) {
            return new SWPlayerHardImpl(context);
        }
        return null;
    }
    public Context mActivity = null;
    public DataSource mDataSource = null;
    public SWVideoDisplay mSurfaceView = null;
    public byte[] lock = new byte[0];
    /**
     * volatile so that a change made on one thread is seen by other threads without taking lock.
     */
    public volatile boolean started = false;
    public OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    public int mId = 0;

    public void audioPauseResume(boolean resume) {
        Util.setAudioResume(resume);
    }
    public DataSource getDataSource() {
        return mDataSource;
    }
    public int getId() {
        return this.mId;
    }
    public SWVideoDisplay getmSurfaceView() {
        return mSurfaceView;
    }
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.mOnVideoSizeChangedListener = listener;
    }
    /**
     * The base version detaches nothing and returns null.
     */
    public SWVideoDisplay detachDisplay() {
        return null;
    }
    public void pause(){}
    public void release(){}
    public void resume(){}
    public void setDataSource(DataSource dataSource){}
    public void setDisplay(SWVideoDisplay display){}
    public int start() { return  -1;}
    public void stop(){}

    /**
     * Callbacks for the first rendered frame, orientation changes and video size changes, each
     * passing the player that raised it.
     */
    public interface OnVideoSizeChangedListener {
        void onRenderedFirstFrame(SWPlayer player, int frameWidth, int frameHeight);

        /**
         * 监听横竖屏
         */
        void onScreenRotation(SWPlayer player, int orientation);

        /**
         * 监听视频大小改变
         */
        void onVideoSizeChanged(SWPlayer player, int videoWidth, int videoHeight);
    }
}
