package com.fenvezo.polyunion;

class SplashAdLoader$SplashViewListener$ShowRunnable implements Runnable {

    @Override
    public void run() {
        this.viewListener.loader.adListener.onAdShow();
        // This needs the AdView created in loadFenvezo. Material type 3 shows no skip button of its
        // own.
        if (this.viewListener.loader.adView.getSplashAdMaterialType() != 3) {
            this.viewListener.loader.showSkipButton(viewListener.context);
        }
    }

    public final SplashAdLoader$SplashViewListener viewListener;

    public SplashAdLoader$SplashViewListener$ShowRunnable(
            final SplashAdLoader$SplashViewListener adLoadersplashViewlistener) {
        this.viewListener = adLoadersplashViewlistener;
    }
}
