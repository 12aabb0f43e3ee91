package exposure;

/**
 * exposureRatio: visible share of the item in percent; exposureDuration: milliseconds since it
 * came into view (the total time shown once the ratio drops to 0).
 */
public interface ItemExposureListener {

    void onExposureChanged(ExposureItem exposedItem, int exposureRatio, int exposureDuration);
}
