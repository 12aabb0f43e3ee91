/*
 * Each scroll and each global layout triggers a measure pass over the visible children. A pass
 * records the visible percentage per adapter position and when each position first appeared. It
 * then reports positions whose percentage changed. Positions no longer visible are reported once
 * with ratio 0 and their total time shown, then forgotten. Nothing is measured until a callback is
 * set.
 */
package exposure;

import android.graphics.Rect;
import android.os.SystemClock;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Measures how much of each item of a RecyclerView is on screen, after each scroll and layout,
 * and reports the items whose visible share changed.
 */
public class ItemExposureTracker {

    interface Callback {
        void onChanged(ExposureItem item, int ratio, int duration);
    }

    public final RecyclerView recyclerView;
    /**
     * Last reported visible percentage per adapter position; a missing position counts as 0.
     */
    private final SparseIntArray ratios = new SparseIntArray();
    /**
     * Elapsed-realtime milliseconds when each position first became visible in its current run on
     * screen.
     */
    private final SparseArray<Long> shownSince = new SparseArray<>();
    private Callback callback;

    public ItemExposureTracker(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                measure();
            }
        });
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this::measure);
    }

    void setCallback(Callback callback) {
        this.callback = callback;
    }

    void measure() {
        if (callback == null) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        SparseIntArray seen = new SparseIntArray();
        Rect rect = new Rect();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(child);
            // Children being laid out or removed have no adapter position, and zero-size children
            // would divide by zero below.
            if (position == RecyclerView.NO_POSITION || child.getHeight() <= 0 || child.getWidth() <= 0) {
                continue;
            }
            int ratio = 0;
            if (child.getLocalVisibleRect(rect)) {
                // Visible area over full area in percent, in long math so large views can't
                // overflow: a 200x100 child with a 200x50 visible rect gives 100*10000/20000 = 50.
                ratio = (int) (100L * rect.width() * rect.height() / ((long) child.getWidth() * child.getHeight()));
            }
            // A child with no visible area is left out of seen, so the loop below treats it as
            // gone.
            if (ratio <= 0) {
                continue;
            }
            seen.put(position, ratio);
            if (shownSince.get(position) == null) {
                shownSince.put(position, now);
            }
            // Only a changed percentage is reported; since a missing entry reads 0, a first
            // appearance always reports, with duration 0.
            if (ratios.get(position, 0) != ratio) {
                ratios.put(position, ratio);
                callback.onChanged(new ExposureItem(position, child), ratio, (int) (now - shownSince.get(position)));
            }
        }
        // Walks backwards because removeAt shifts the later entries down.
        for (int i = ratios.size() - 1; i >= 0; i--) {
            int position = ratios.keyAt(i);
            if (seen.get(position, 0) == 0) {
                long since = shownSince.get(position, now);
                ratios.removeAt(i);
                shownSince.remove(position);
                // The view is null because the child may no longer be on screen; the duration
                // covers its whole visible run.
                callback.onChanged(new ExposureItem(position, null), 0, (int) (now - since));
            }
        }
    }
}
