package shared.ui.base.ext.view.actionbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The action bar of the other version's screens: a back arrow and a title.
 */
public final class ButtonStateHelper {

    private ButtonStateHelper() {
    }

    /** Shows the back arrow; the activity goes back on it (onSupportNavigateUp). */
    public static void bindBackNavigation(ActionBar bar, AppCompatActivity activity) {
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setHomeButtonEnabled(true);
    }

    public static void attachActivity(ActionBar bar, AppCompatActivity activity) {
        bindBackNavigation(bar, activity);
    }

    public static void initActionBar(ActionBar bar, AppCompatActivity activity) {
        bindBackNavigation(bar, activity);
    }

    public static void setTitle(ActionBar bar, String title) {
        bar.setTitle(title);
    }
}
