/*
 * Adapts the AdView callbacks to the loader's own AdViewListener. Show, click, dismiss and switch
 * events are posted to the main thread as small Runnables that hold this listener and reach the
 * loader through it. The dialog callbacks pause and resume the skip-button countdown.
 * Play-completed, skip and ready are ignored.
 */
package com.fenvezo.polyunion;

import android.content.Context;

import com.fenvezo.union.AdViewListener;

class SplashAdLoader$SplashViewListener implements AdViewListener {

    public final Context context;
    public final SplashAdLoader loader;

    public SplashAdLoader$SplashViewListener(SplashAdLoader adLoader, Context context) {
        loader = adLoader;
        this.context = context;
    }

    @Override
    public void onAdDismissed() {

        ThreadHelper.postToMain(new SplashAdLoader$SplashViewListener$DismissRunnable(this));
    }

    @Override
    public void onAdClick(String value) {
        ThreadHelper.postToMain(new SplashAdLoader$SplashViewListener$ClickRunnable(this, value));
    }

    @Override
    public void onAdShow() {
        ThreadHelper.postToMain(
            new SplashAdLoader$SplashViewListener$ShowRunnable(this)
        );
    }

    @Override
    public void onAdFailed(String errorCode) {
        loader.cancelTimer();
        // cancelTimer runs first so the deadline can no longer fire. After a timeout the failure
        // is dropped, because the timer has already reported a result.
        if (loader.timedOut.get()) {
            return;
        }
        ThreadHelper.postToMain(new SplashAdLoader$SplashViewListener$FailRunnable(this, errorCode));

    }

    @Override
    public void onPlayCompleted() {

    }

    @Override
    public void onAdSkip() {
    }

    @Override
    public void onAdReady() {
    }

    @Override
    public void onAdSwitch() {
        ThreadHelper.postToMain(
            new SplashAdLoader$SplashViewListener$SwitchRunnable(this)
        );
    }

    @Override
    public void onDialogShow() {
        loader.removeCountdown();
    }

    @Override
    public void onDialogDismissed() {
        loader.postCountdown();
    }
}
