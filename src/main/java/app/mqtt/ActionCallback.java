package app.mqtt;

/**
 * Both callbacks receive the token of the finished action; only onFailure also gets the cause.
 */
public interface ActionCallback {
    /**
     * This method is invoked when an action has completed successfully.
     * @param asyncActionToken The token for the action which succeeded.
     */
    public void onSuccess(Token asyncActionToken);


    /**
     * This method is invoked when an action fails.
     * @param asyncActionToken The token for the action which failed.
     * @param exception The exception which is the cause of the failure.
     */
    public void onFailure(Token asyncActionToken, Throwable exception);
}
