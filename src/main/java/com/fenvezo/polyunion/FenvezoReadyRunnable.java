package com.fenvezo.polyunion;

/**
 * Completes the FENVEZO ready path on the main thread through onViewReady.
 */
class FenvezoReadyRunnable implements Runnable {
    private final FenvezoBannerListener listener;

    FenvezoReadyRunnable(FenvezoBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.controller.onViewReady(listener.controller.contentView);
    }
}
