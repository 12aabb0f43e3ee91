/*
 * Turns FENVEZO SDK callbacks into controller actions. onAdReady and onAdFailed first cancel the
 * request timer and stop if the request has already timed out. Ready ends in onViewReady; failure
 * adds a result entry and calls the loader with the next sequence number. Skip, play-complete and
 * dialog callbacks are ignored.
 */
package com.fenvezo.polyunion;

import android.content.Context;

import com.fenvezo.union.AdViewListener;

/**
 * Connects FENVEZO SDK callbacks to the controller. Show, click, switch, ready and dismiss are
 * posted to the main thread; failures are handled on the calling thread.
 */
class FenvezoBannerListener implements AdViewListener {

    final BannerAdController controller;
    final Context context;

    @Override
    public void onAdSwitch() {
        ThreadHelper.postToMain(new FenvezoSwitchRunnable(this));
    }

    @Override
    public void onAdSkip() {
    }

    @Override
    public void onAdReady() {
        controller.cancelTimeout();
        if (controller.timedOut.get()) {
            return;
        }
        // The timedOut check runs before posting, so a request that has already timed out never
        // queues the ready runnable.
        ThreadHelper.postToMain(new FenvezoReadyRunnable(this));
    }

    @Override
    public void onAdFailed(String error) {
        controller.cancelTimeout();
        if (controller.timedOut.get()) {
            return;
        }
        // Records the raw error text, while the loader gets it prefixed with "Fenvezo banner".
        controller.addResultFor(controller.getAdConfig(), error);
        controller.loader.onBannerFailed(controller.getAdConfig(), null, "Fenvezo banner " + error, controller.timedOut.get(), controller.nextRequestSeq());
    }

    @Override
    public void onAdShow() {
        ThreadHelper.postToMain(new FenvezoShowRunnable(this));
    }

    @Override
    public void onAdClick(final String arg) {
        ThreadHelper.postToMain(new FenvezoClickRunnable(this, arg));
    }

    @Override
    public void onPlayCompleted() {
    }

    @Override
    public void onAdDismissed() {
        ThreadHelper.postToMain(new FenvezoDismissRunnable(this));
    }

    @Override
    public void onDialogDismissed() {
    }

    @Override
    public void onDialogShow() {
    }

    FenvezoBannerListener(BannerAdController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }
}
