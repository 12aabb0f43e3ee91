/*
 * ShortcutListener whose four callbacks do nothing, for places that need a listener but want no
 * reaction.
 */
package shortcut.pin;

public class NoOpShortcutListener implements ShortcutListener {
    @Override
    public void onDirectCreate(boolean success) {

    }

    @Override
    public void onPinResult(boolean success) {

    }

    @Override
    public void onShortcutEvent(String id, String event, String msg) {

    }

    @Override
    public void onShortcutResult(boolean success, String event, String id, String msg) {

    }

}
