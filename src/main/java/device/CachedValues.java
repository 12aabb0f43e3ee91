/*
 * Plain holder pairing a key and a count with a ContentValues payload.
 */
package device;

import android.content.ContentValues;

public final class CachedValues {
    public String key;

    public int count;

    public ContentValues values;
}
