/*
 * Main-thread task posted by SplashViewListener.onAdSwitch; it forwards the switch event unchanged
 * to the loader's AdViewListener.onAdSwitch.
 */
package com.fenvezo.polyunion;

class SplashAdLoader$SplashViewListener$SwitchRunnable implements Runnable {

    @Override
    public void run() {
        this.viewListener.loader.adListener.onAdSwitch();
    }

    public final SplashAdLoader$SplashViewListener viewListener;

    public SplashAdLoader$SplashViewListener$SwitchRunnable(
            final SplashAdLoader$SplashViewListener adLoadersplashViewlistener) {
        this.viewListener = adLoadersplashViewlistener;
    }
}
