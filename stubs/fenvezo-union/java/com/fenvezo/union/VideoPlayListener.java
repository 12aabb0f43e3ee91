package com.fenvezo.union;

/** Stand-in for the fenvezo union ad SDK (com.fenvezo.union): only the members the app calls. */
public interface VideoPlayListener {
    void onVideoError();
    void onVideoPlayEnd();
    void onVideoPlayPause();
    void onVideoPlayStart();
}
