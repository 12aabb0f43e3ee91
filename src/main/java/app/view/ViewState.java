/*
 * Plain holder bundling a View with visible and enabled flags and a callback.
 */
package app.view;

import android.view.View;

import callback.ContextViewCallback;

public class ViewState {
    public View view;
    public boolean visible;
    public boolean enabled;
    public ContextViewCallback callback;
}
