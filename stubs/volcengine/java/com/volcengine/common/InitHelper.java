/*
 * Stand-in for the Volcengine cloud-phone SDK (not served to this build): loads the engine. There
 * is no plugin to download, so loading succeeds at once.
 */
package com.volcengine.common;

import android.content.Context;

import androidx.annotation.NonNull;

import com.volcengine.cloudphone.apiservice.outinterface.InitListener;

public class InitHelper {
    /**
     * 0 loading, 1 loaded, 2 failed.
     */
    private int initStatus;
    private final InitListener listener;
    private StartCallBack playListener;

    public interface StartCallBack {
        void onPrepareStart();

        void onFail(int errorCode, @NonNull String errorMessage);
    }

    public InitHelper(Context context, int type, String versionCode, String versionName,
                      Boolean supportMultiProcess, InitListener listener) {
        this.listener = listener;
        load();
    }

    private void load() {
        initStatus = 1;
        listener.initSuccess();
        if (playListener != null) {
            playListener.onPrepareStart();
        }
    }

    public int getInitStatus() {
        return initStatus;
    }

    public void retryInit() {
        load();
    }

    /**
     * Told when the engine is loaded, for a play asked before that.
     */
    public void setPlayListener(StartCallBack playListener) {
        this.playListener = playListener;
    }

    public void clearPlayerListener() {
        playListener = null;
    }
}
