/*
 * Static helpers over the platform shortcut service: check whether a shortcut is already pinned,
 * update an existing one, and ask the launcher to pin a new one. checkPinned answers through a
 * callback and reports not-pinned below Android 7.1 or when the service is unavailable.
 * updateShortcut returns false in those same cases.
 */
package shortcut.pin;

import android.content.Context;
import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import java.util.Collections;

public class ShortcutHelper {

    public interface PinCheckCallback {
        void onAlreadyPinned();
        void onNotPinned();
    }

    /**
     * Exactly one callback method is invoked, synchronously. An id match returns at once. A label
     * match only counts under the manufacturer and Android 8.x check below. label must be non-null
     * whenever any shortcut is pinned, because equals is called on it.
     */
    public static void checkPinned(@NonNull Context context, @NonNull String pinId, CharSequence label, PinCheckCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            final ShortcutManager sm = context.getSystemService(ShortcutManager.class);
            if (sm == null) {
                callback.onNotPinned();
                return;
            }
            boolean labelPinned = false;
            for (ShortcutInfo sci : sm.getPinnedShortcuts()) {
                if (sci.getId().equals(pinId)) {
                    callback.onAlreadyPinned();
                    return;
                }
                // A label match is only remembered while the loop keeps looking for an id match,
                // which takes priority.
                if (label.equals(sci.getShortLabel())) {
                    labelPinned = true;
                }
            }
            if (labelPinned && Build.MANUFACTURER.toLowerCase().equals("huawei") &&
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1)) {
                // On Huawei with Android 8.0/8.1, a pinned shortcut with the same label counts as pinned.
                callback.onAlreadyPinned();
                return;
            }
        }
        callback.onNotPinned();
    }

    /**
     * Below Android 7.1, or without a service, returns false without trying. Otherwise returns the
     * platform's result for updating this single shortcut.
     */
    public static boolean updateShortcut(Context context, ShortcutInfoCompat shortcutInfoCompat) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            final ShortcutManager sm = context.getSystemService(ShortcutManager.class);
            if (sm == null) {
                return false;
            }
            return sm.updateShortcuts(Collections.singletonList(shortcutInfoCompat.toShortcutInfo()));
        } else {
            return false;
        }
    }

    /**
     * Delegates to the compat library. On supporting launchers it shows a pin prompt and sends
     * callback once the shortcut is pinned. The return value only says whether the request was
     * made, not whether the user accepted.
     */
    public static boolean requestPin(@NonNull Context context, @NonNull ShortcutInfoCompat info, @Nullable
            IntentSender callback) {
        return ShortcutManagerCompat.requestPinShortcut(context, info, callback);
    }

}
