/*
 * Callback that returns how many grid spans the item at a position and view type occupies.
 */
package app.ui.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

public interface GridSpanSizeListener {
    int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int viewType, int position);
}
