/*
 * On the main thread, removes the banner from its container, then tells the app listener it was
 * dismissed.
 */
package com.fenvezo.polyunion;

class FenvezoDismissRunnable implements Runnable {
    private final FenvezoBannerListener listener;

    FenvezoDismissRunnable(FenvezoBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.controller.removeBanner();
        listener.controller.eventListener.onAdDismissed("");
    }
}
