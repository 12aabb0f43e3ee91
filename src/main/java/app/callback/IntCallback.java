/*
 * Callback contract reporting an integer progress value and a final integer state.
 */
package app.callback;

public interface IntCallback
{
    public void onComplete(int state);
    public void onProgress(int progress);
};
