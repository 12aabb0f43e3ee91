/*
 * Implements every AdStateListener callback as a no-op, so a caller can ignore all events or a
 * subclass can override only the ones it cares about.
 */
package app.ad.callback;

public class EmptyAdStateListener implements AdStateListener {

    @Override
    public void onAdReady() {
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onVideoMuteChanged(boolean isMute) {
    }
}
