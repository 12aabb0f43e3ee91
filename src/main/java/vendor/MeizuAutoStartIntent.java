/*
 * Builds an explicit intent for one activity of the com.meizu.safe package; the context argument
 * is not used and no extras are added.
 */
package vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The auto-start manager of Meizu's security app.
 */
public class MeizuAutoStartIntent implements AutoStartIntentProvider {
    @Override
    public Intent createIntent(Context context) {
        return new Intent().setComponent(new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity"));
    }
}
