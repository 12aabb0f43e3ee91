package lib.app.core.net.callback;

import com.evnotix.gamecenter.base.listener.ApiException;

/** Told when the backend answered with a status other than success. */
public interface ApiErrorCallback {
    void onError(ApiException error);
}
