package com.fenvezo.polyunion;

/**
 * Passes an FENVEZO switch event to the app listener.
 */
class FenvezoSwitchRunnable implements Runnable {
    private final FenvezoBannerListener listener;

    FenvezoSwitchRunnable(FenvezoBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.controller.eventListener.onAdSwitch();
    }
}
