/*
 * Links a tracker to a listener that can be set or swapped at any time: the constructor installs a
 * callback on the tracker, and that callback forwards each exposure change to whichever listener
 * is current.
 */
package exposure;

/**
 * Passes the exposure changes measured by an ItemExposureTracker to a listener.
 */
public class ItemExposureHelper {

    private final ItemExposureTracker tracker;
    private ItemExposureListener exposureListener;

    public ItemExposureHelper(ItemExposureTracker tracker) {
        this.tracker = tracker;
        // The listener is read on each change, so one set later still gets reports; while it is
        // null, changes are dropped. Setting the callback also lets the tracker's measuring begin.
        tracker.setCallback((item, ratio, duration) -> {
            if (exposureListener != null) {
                exposureListener.onExposureChanged(item, ratio, duration);
            }
        });
    }

    public void setExposureListener(ItemExposureListener exposureListener) {
        this.exposureListener = exposureListener;
    }
}
