package vendor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The system's details page of this app, where its background behaviour is set.
 */
public class DefaultAutoStartIntent implements AutoStartIntentProvider {
    @Override
    public Intent createIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", context.getPackageName(), null));
    }
}
