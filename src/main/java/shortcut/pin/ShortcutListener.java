/*
 * Callbacks that ShortcutPinner fans out to report pin requests, in-place updates and shortcut
 * events.
 */
package shortcut.pin;

public interface ShortcutListener {
    void onDirectCreate(boolean success);
    void onPinResult(boolean success);
    void onShortcutEvent(String id, String event, String msg);
    void onShortcutResult(boolean success, String event, String id, String msg);
}
