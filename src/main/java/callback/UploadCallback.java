package callback;

/**
 * Outcome of one report upload; a failure hands back the bytes so they can be stored again.
 */
public interface UploadCallback {
    void onSuccess();

    void onFailure(byte[] data);
}
