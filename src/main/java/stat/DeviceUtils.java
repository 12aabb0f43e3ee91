package stat;

import android.content.ContentValues;

import reporting.Reporter;

/**
 * A step of the mini-game SDK's screens (such as a game starting to load from the home list) with
 * its value, sent to the SDK's statistics as one "gamesdk_section" event.
 */
public class DeviceUtils {

    public void reportEvent(String section, String value) {
        ContentValues values = new ContentValues();
        values.put("section", section);
        values.put("value", value);
        Reporter.report("gamesdk_section", values, false);
    }
}
