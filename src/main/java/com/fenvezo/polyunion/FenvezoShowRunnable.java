/*
 * On the main thread, adds the close button to the container before telling the app listener the
 * banner was shown.
 */
package com.fenvezo.polyunion;

class FenvezoShowRunnable implements Runnable {
    private final FenvezoBannerListener listener;

    FenvezoShowRunnable(FenvezoBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.controller.addCloseButton(listener.context);
        listener.controller.eventListener.onAdShow();
    }
}
