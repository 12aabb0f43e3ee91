/*
 * Static display helpers: one hides the navigation bar in sticky immersive mode, and two report
 * the default display's width and height in pixels.
 */
package ui.display;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * A null window is ignored; LAYOUT_STABLE with LAYOUT_HIDE_NAVIGATION lays content out as if
     * the bar were absent, so views do not shift when it is swiped back in.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setFullScreen(Window window) {
        if (window == null) {
            return;
        }
        // hide the navigation bar in sticky immersive mode
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static int getScreenWidth(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Metrics describe the default display, not the calling window, so width and height swap
        // when the device rotates.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
}
