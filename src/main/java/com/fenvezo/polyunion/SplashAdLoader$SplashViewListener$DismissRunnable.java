/*
 * Main-thread task posted by SplashViewListener.onAdDismissed; it tells the loader's
 * AdViewListener that the splash was dismissed and passes an empty reason string.
 */
package com.fenvezo.polyunion;

class SplashAdLoader$SplashViewListener$DismissRunnable implements Runnable {

    @Override
    public void run() {
        this.viewListener.loader.adListener.onAdDismissed("");
    }

    public final SplashAdLoader$SplashViewListener viewListener;

    public SplashAdLoader$SplashViewListener$DismissRunnable(
            final SplashAdLoader$SplashViewListener adLoadersplashViewlistener) {
        this.viewListener = adLoadersplashViewlistener;
    }
}
