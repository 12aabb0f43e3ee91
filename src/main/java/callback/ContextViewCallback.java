/*
 * Single-method callback taking a Context and a View; usable as a lambda.
 */
package callback;

import android.content.Context;
import android.view.View;

public interface ContextViewCallback {
    void accept(Context context, View view);
}
