package exposure;

import android.view.View;

/**
 * A list item whose exposure changed: its adapter position and its view.
 */
public class ExposureItem {

    public final int position;
    public final View view;

    public ExposureItem(int position, View view) {
        this.position = position;
        this.view = view;
    }
}
