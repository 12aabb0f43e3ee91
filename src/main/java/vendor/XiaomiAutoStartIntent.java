/*
 * Builds an explicit intent for one activity of the MIUI security centre package; it carries no
 * data or extras, and the context is unused.
 */
package vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The auto-start manager of Xiaomi's security centre.
 */
public class XiaomiAutoStartIntent implements AutoStartIntentProvider {
    @Override
    public Intent createIntent(Context context) {
        // The component is named directly, so the page must exist on the device.
        return new Intent().setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
    }
}
