/*
 * Callback contract for a pager reporting load start and end, page selection, scrolling and scroll
 * state changes.
 */
package app.pager;

public interface OnPageChangeListener {
    void onPageLoadStart();
    void onPageLoadEnd();

    void onPageSelected(int position);

    void onPageScrolled(int position, float offset, int offsetPixels);

    void onPageScrollStateChanged(int state);
}
