/*
 * Main-thread task that SplashViewListener.onAdClick creates for each AdView click; it passes the
 * click's value unchanged to the loader's AdViewListener.onAdClick.
 */
package com.fenvezo.polyunion;

class SplashAdLoader$SplashViewListener$ClickRunnable implements Runnable {

    @Override
    public void run() {
        this.viewListener.loader.adListener.onAdClick(this.value);
    }

    public final SplashAdLoader$SplashViewListener viewListener;
    public final String value;

    public SplashAdLoader$SplashViewListener$ClickRunnable(
            final SplashAdLoader$SplashViewListener adLoadersplashViewlistener, String s) {
        this.viewListener = adLoadersplashViewlistener;
        this.value = s;
    }
}
