package launcher.badge;

import android.content.Context;

/**
 * The Lge launcher takes the common badge broadcast.
 */
public class LgeBadgeUpdater extends DefaultBadgeUpdater {

    public LgeBadgeUpdater(Context context) {
        super(context);
    }
}
