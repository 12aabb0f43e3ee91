/*
 * On the main thread, adds the close button, reports the show without extra JSON, then tells the
 * app listener.
 */
package com.fenvezo.polyunion;

import org.json.JSONObject;

class BaiduShowRunnable implements Runnable {
    private final BaiduBannerListener listener;

    BaiduShowRunnable(BaiduBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.controller.addCloseButton(listener.context);
        AdReporter.getInstance().reportAdShow(listener.controller.getAdConfig(), (JSONObject) null);
        listener.controller.eventListener.onAdShow();
    }
}
