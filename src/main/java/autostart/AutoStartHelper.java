/*
 * Opens auto-start settings by delegating to a new ManufacturerAutoStart each call.
 */
package autostart;

import android.content.Context;

/**
 * 统一开启自启动设置的入口类
 */
public class AutoStartHelper {

    public void openAutoStart(Context context) {
        new ManufacturerAutoStart().openAutoStartSettings(context);
    }
}
