package vendor;

import android.content.Context;
import android.content.Intent;

/**
 * Makes the intent of a vendor's auto-start settings page.
 */
public interface AutoStartIntentProvider {
    Intent createIntent(Context context);
}
