/*
 * Runs on the main thread when the AdView splash reports a failure through
 * SplashViewListener.onAdFailed. It removes the skip button if one was added and records an
 * "onNoAD: " entry carrying the error text. It then sends the lifecycle listener a result with no
 * holder, the error text as the reason and the loader's current timeout state.
 */
package com.fenvezo.polyunion;

class SplashAdLoader$SplashViewListener$FailRunnable implements Runnable {

    @Override
    public void run() {
        if (this.viewListener.loader.skipText != null) {
            this.viewListener.loader.container.removeView(this.viewListener.loader.skipText);
        }
        this.viewListener.loader.addResult(this.viewListener.loader.adInfo,
                "onNoAD: " + this.ad);
        // sequence++ passes the current value and then advances the loader's counter, which every
        // other onAdResult call also uses.
        this.viewListener.loader.lifecycleListener.onAdResult(this.viewListener.loader.adInfo, null,
                this.ad, this.viewListener.loader.timedOut.get(), this.viewListener.loader.sequence++);
    }

    public final SplashAdLoader$SplashViewListener viewListener;
    public final String ad;

    public SplashAdLoader$SplashViewListener$FailRunnable(
            final SplashAdLoader$SplashViewListener adLoadersplashViewlistener, String s) {
        this.viewListener = adLoadersplashViewlistener;
        this.ad = s;
    }
}
