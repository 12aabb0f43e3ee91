package lib.app.core.net.callback;

/** Told when a request of the other version's screens starts loading. */
public interface LoadingCallback {
    void onLoading();
}
