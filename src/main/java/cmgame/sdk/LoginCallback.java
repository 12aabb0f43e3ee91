package cmgame.sdk;

public interface LoginCallback {
    void onLogin(Boolean isSuccess, String errorMsg);
}
