/*
 * Callback contract for ad lifecycle events: ready, shown, clicked, closed and mute changes.
 */
package app.ad.callback;

public interface AdStateListener {
    void onAdReady();
    void onAdShown();
    void onAdClicked();
    void onAdClosed();
    void onVideoMuteChanged(boolean isMute);
}
