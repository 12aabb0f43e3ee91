/*
 * Process-wide coordinator that pins launcher shortcuts and reports outcomes to registered
 * listeners. requestPin converts ShortcutData, asks ShortcutHelper whether it is already pinned,
 * and then either updates it in place or sends a pin request whose confirmation broadcast carries
 * the id and label. completePin later updates a shortcut held under a token in the shortcuts map
 * and reports the result. The listener list is guarded by its own lock, while the shortcuts map
 * has no locking.
 */
package shortcut.pin;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.pm.ShortcutInfoCompat;

import autostart.AutoStartHelper;

import com.cmcm.shortcut.core.NormalCreateBroadcastReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShortcutPinner {

    /**
     * Shortcuts waiting for completion, keyed by token. completePin removes an entry after using
     * it, and nothing in this class adds entries.
     */
    public HashMap<String, ShortcutInfoCompat> shortcuts = new HashMap<>();
    /**
     * Registered listeners. Every access in this class happens while holding this list's lock.
     */
    public final List<ShortcutListener> listeners = new ArrayList<>();

    public static ShortcutPinner getInstance() {
        return SingletonHolder.getInstance();
    }

    public void init(Context context) {
        new AutoStartHelper().openAutoStart(context);
    }

    /**
     * If no shortcut is stored for token, listeners get a failure result and the map is left
     * unchanged. Otherwise the stored shortcut is updated, the result is reported, and only then
     * is the entry removed. token is passed as the msg argument of onShortcutResult.
     */
    public void completePin(Context context, String token, String event, String id) {
        ShortcutInfoCompat shortcutInfoCompat = shortcuts.get(token);
        if (shortcutInfoCompat == null) {
            notifyShortcutResult(false, event, id, token);
            return;
        }
        boolean success = updateShortcut(shortcutInfoCompat, context);
        notifyShortcutResult(success, event, id, token);
        shortcuts.remove(token);
    }

    public void requestPin(@NonNull Context context, @NonNull ShortcutData data) {
        new StringBuilder().append("requestPinShortcut, shortcutInfo = ").append(data.toString());
        final String id = data.getId();
        // Converting before the check means a missing icon throws IllegalArgumentException here,
        // before any callback runs.
        ShortcutInfoCompat shortcutInfoCompat = data.toShortcutInfoCompat();
        ShortcutHelper.checkPinned(context, id, data.getShortLabel(), new ShortcutHelper.PinCheckCallback() {
            @Override
            public void onNotPinned() {
                boolean success = pinWithBroadcast(shortcutInfoCompat, context);
                notifyPinResult(success);
            }

            @Override
            public void onAlreadyPinned() {
                // An already pinned, enabled shortcut is updated in place and reported through
                // onDirectCreate. A disabled one goes through a fresh pin request instead,
                // reported through onPinResult.
                if (data.isEnabled()) {
                    boolean success = updateShortcut(shortcutInfoCompat, context);
                    notifyDirectCreate(success);
                    return;
                }
                boolean b = pinWithBroadcast(shortcutInfoCompat, context);
                notifyPinResult(b);
            }
        });
    }

    /**
     * The id and label bundle travels on the one-shot broadcast sender, so the receiver can tell
     * which shortcut the launcher confirmed. Returns whether the pin request was made, not whether
     * the user pinned it.
     */
    public final boolean pinWithBroadcast(@NonNull ShortcutInfoCompat shortcutInfoCompat, @NonNull Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("id", shortcutInfoCompat.getId());
        bundle.putCharSequence("label", shortcutInfoCompat.getShortLabel());
        return ShortcutHelper.requestPin(context, shortcutInfoCompat, BroadcastSenderFactory.createSender(context, "com.shortcut.core.normal_create", NormalCreateBroadcastReceiver.class, bundle));
    }

    /**
     * Each notify method calls the listeners in registration order while holding the list lock.
     */
    public void notifyPinResult(boolean success) {
        synchronized (listeners) {
            for (ShortcutListener listener : listeners) {
                listener.onPinResult(success);
            }
        }
    }

    public void notifyDirectCreate(boolean success) {
        synchronized (listeners) {
            for (ShortcutListener listener : listeners) {
                listener.onDirectCreate(success);
            }
        }
    }

    public void notifyShortcutResult(boolean success, String event, String id, String msg) {
        synchronized (listeners) {
            for (ShortcutListener listener : listeners) {
                listener.onShortcutResult(success, event, id, msg);
            }
        }
    }

    /**
     * event comes before id here, but onShortcutEvent takes id first, so the two are passed in
     * swapped positions.
     */
    public void notifyShortcutEvent(String event, String id, String msg) {
        synchronized (listeners) {
            for (ShortcutListener listener : listeners) {
                listener.onShortcutEvent(id, event, msg);
            }
        }
    }

    /**
     * Null listeners, and duplicates by equals, are ignored. This class has no method that removes
     * a listener.
     */
    public void addListener(ShortcutListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public final boolean updateShortcut(@NonNull ShortcutInfoCompat shortcutInfoCompat, @NonNull Context context) {
        return ShortcutHelper.updateShortcut(context, shortcutInfoCompat);
    }

    public ShortcutPinner() {
    }

    /**
     * The static field is created when the holder class is first used, which gives one shared
     * instance. The public constructor still allows other instances to be created.
     */
    public static final class SingletonHolder {

        public static final ShortcutPinner instance = new ShortcutPinner();

        public static ShortcutPinner getInstance() {
            return instance;
        }

    }

}
