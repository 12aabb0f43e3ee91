package app.kit.base.common.storage.prefs;

import shared.kit.base.common.prefs.util.SharePreferenceUtils;

/**
 * Stores a value among the app's local settings.
 */
public final class ButtonStateHelper {

    private ButtonStateHelper() {
    }

    public static void saveValue(String key, String value) {
        SharePreferenceUtils.putString(key, value);
    }
}
