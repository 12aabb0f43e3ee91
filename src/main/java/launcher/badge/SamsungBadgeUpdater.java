package launcher.badge;

import android.content.Context;

/**
 * The Samsung launcher takes the common badge broadcast.
 */
public class SamsungBadgeUpdater extends DefaultBadgeUpdater {

    public SamsungBadgeUpdater(Context context) {
        super(context);
    }
}
