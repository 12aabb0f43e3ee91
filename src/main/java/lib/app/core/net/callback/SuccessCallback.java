package lib.app.core.net.callback;

/** Given the data of a successful request (it may be null). */
public interface SuccessCallback<T> {
    void onSuccess(T data);
}
