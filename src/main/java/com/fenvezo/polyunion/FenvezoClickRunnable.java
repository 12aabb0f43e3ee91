/*
 * On the main thread, forwards a FENVEZO click to the app listener with the SDK's argument
 * unchanged, without reporting it.
 */
package com.fenvezo.polyunion;

class FenvezoClickRunnable implements Runnable {
    private final FenvezoBannerListener listener;
    private final String arg;

    FenvezoClickRunnable(FenvezoBannerListener listener, String arg) {
        this.listener = listener;
        this.arg = arg;
    }

    @Override
    public void run() {
        listener.controller.eventListener.onAdClick(arg);
    }
}
