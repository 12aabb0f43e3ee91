package app.sdk;

import errors.ErrorCodes;
import player.PlayerCallbacks;

/**
 * Callbacks of a game lib (BaseSdk): its init result and the outcome of a device request.
 */
public class DeviceCallbacks {

    /**
     * code 1101 success, 1102 failure.
     */
    public interface InitListener2 {
        void onCallback(int code, String msg);
    }

    /**
     * code 1201 with the player of the granted device, otherwise a failure code with the error.
     */
    public interface ApplyListener {
        void onApply(int code, PlayerCallbacks player, ErrorCodes error);
    }
}
