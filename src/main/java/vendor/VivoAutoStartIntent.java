/*
 * Builds an explicit intent for one activity of the vivo permission manager package; it carries no
 * data or extras, and the context is unused.
 */
package vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The auto-start manager of vivo's permission manager.
 */
public class VivoAutoStartIntent implements AutoStartIntentProvider {
    @Override
    public Intent createIntent(Context context) {
        // Component and class are given in full, so this intent has no fallback.
        return new Intent().setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
    }
}
