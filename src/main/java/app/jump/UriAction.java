/*
 * Defines a routing module: JumpRouter calls open only after accepts has returned true for the
 * same URI.
 */
package app.jump;

import android.content.Context;
import android.net.Uri;

public interface UriAction {
    boolean accepts(Uri uri);

    void open(Context context, Uri uri);
}
