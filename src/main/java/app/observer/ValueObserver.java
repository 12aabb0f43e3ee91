/*
 * Content observer that forwards each change notification to its AdStateStore as its stored code
 * and key pair.
 */
package app.observer;

import android.database.ContentObserver;

public class ValueObserver extends ContentObserver {

    public int code;
    public String key;
    public AdStateStore owner;

    public ValueObserver(AdStateStore owner, int code, String key) {
        // With no Handler, onChange runs directly on the thread that delivers the notification.
        super(null);

        this.owner = owner;
        this.code = code;
        this.key = key;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (null != owner) {
            owner.onValueChanged(code, key);
        }
    }
}
