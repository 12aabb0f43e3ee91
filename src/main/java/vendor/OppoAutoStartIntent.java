/*
 * Builds an explicit intent for one activity of the ColorOS safe-centre package; it carries no
 * data or extras, and the context is unused.
 */
package vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The auto-start manager of OPPO's security centre.
 */
public class OppoAutoStartIntent implements AutoStartIntentProvider {
    @Override
    public Intent createIntent(Context context) {
        // The component is named directly, so nothing here checks that it exists on the device.
        return new Intent().setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
    }
}
