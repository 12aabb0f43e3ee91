/*
 * Builds an explicit intent for one activity of the Huawei system manager package; it carries no
 * data or extras, and the context is unused.
 */
package vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The auto-start manager of Huawei's phone manager.
 */
public class HuaweiAutoStartIntent implements AutoStartIntentProvider {
    @Override
    public Intent createIntent(Context context) {
        // The component is named directly, so this intent has no fallback when that package or
        // activity is absent.
        return new Intent().setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
    }
}
