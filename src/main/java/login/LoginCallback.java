package login;

/**
 * Told once a login asked for by ZMGameAccount.showLoginDialog has succeeded.
 */
public interface LoginCallback {
    void success();
}
