/*
 * Login callback that ignores both the result and the message it receives.
 */
package account.session;

import cmgame.sdk.LoginCallback;

public class EmptyTokenListener implements LoginCallback {
    @Override
    public void onResult(Boolean ret, String msg) {

    }
}
