/*
 * Posted through ThreadHelper.postToMain by NativeVideoListener. It records success and passes the
 * loader's filled responses to deliverAds, with the listener's position as the last round.
 */
package com.fenvezo.polyunion.view;

class VideoReadyRunnable implements Runnable {
    public final NativeVideoListener listener;

    public VideoReadyRunnable(NativeVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        NativeAdLoader.recordLoadResult(listener.loader, listener.adFailureInfo, listener.sourceItem, "success");
        listener.loader.deliverAds(listener.context, listener.adFailureInfo, NativeAdLoader.getResponses(listener.loader), listener.sourceItem.getSlotRound(), listener.sourceItem, listener.position);
    }
}
