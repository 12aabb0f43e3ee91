/*
 * Callback that receives the clicked view when a debounced click fires.
 */
package app.click;

import android.view.View;

public interface ClickCallback {
    void onClick(View widget);
}
