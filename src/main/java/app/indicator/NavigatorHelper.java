/*
 * Turns raw page-scroll callbacks into per-item events for a tab navigator: which item is selected
 * or deselected and how far each item has entered or left during a scroll. It keeps the current
 * and previous index, the scroll state and the last position-plus-offset sum. Two per-index maps
 * record which items were already reported deselected and the last leave percent sent for each.
 * onPageSelected and onPageScrolled feed the dispatch methods, which call the optional
 * NavigatorListener and update those maps; setTotalCount bounds every per-item loop and resets
 * both maps.
 */
package app.indicator;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

public class NavigatorHelper {
    public int totalCount;
    public int currentIndex;
    public int lastIndex;
    /**
     * position + positionOffset from the previous onPageScrolled, compared with the new sum to
     * tell scroll direction.
     */
    public float lastPositionOffsetSum;
    /**
     * Compared here as 0 for idle and 1 for dragging; any non-zero state takes the progress path
     * in onPageScrolled.
     */
    public int scrollState;
    public boolean followTouch;
    public NavigatorListener navigatorListener;

    // Indexes already dispatched as deselected
    public SparseBooleanArray deselectedItems = new SparseBooleanArray();

    // Last dispatched leave percent of each index
    public SparseArray<Float> leavedPercents = new SparseArray<>();

    public final void dispatchOnDeselected(int index) {
        NavigatorListener listener = this.navigatorListener;
        if (listener != null) {
            listener.onDeselected(index, this.totalCount);
        }
        this.deselectedItems.put(index, true);
    }

    /**
     * Sends enter progress only for the current item, while dragging, in followTouch mode, or when
     * forced, and stores the complement as that item's leave percent, so a fully entered item
     * reads as leave 0.
     */
    public final void dispatchOnSelectProgress(int index, float enterPercent, boolean leftToRight, boolean force) {
        // scroll state 1: dragging
        if (this.followTouch || index == this.currentIndex || this.scrollState == 1 || force) {
            NavigatorListener listener = this.navigatorListener;
            if (listener != null) {
                listener.onSelectProgress(index, this.totalCount, enterPercent, leftToRight);
            }
            this.leavedPercents.put(index, 1.0F - enterPercent);
        }
    }

    /**
     * Outside followTouch, dragging and the previous index, progress is sent only for direct
     * neighbours of currentIndex that have not already fully left, unless forced; indexes never
     * recorded read 0, so they pass the check.
     */
    public final void dispatchOnDeselectProgress(int index, float leavePercent, boolean leftToRight, boolean force) {
        if (!this.followTouch && index != this.lastIndex && this.scrollState != 1) {
            int currentIndex = this.currentIndex;
            if ((index != currentIndex - 1 && index != currentIndex + 1 || this.leavedPercents.get(index, Float.valueOf(0.0F)).floatValue() == 1.0F) && !force) {
                return;
            }
        }
        NavigatorListener listener = this.navigatorListener;
        if (listener != null) {
            listener.onDeselectProgress(index, this.totalCount, leavePercent, leftToRight);
        }
        this.leavedPercents.put(index, leavePercent);
    }

    public final void dispatchOnSelected(int index) {
        NavigatorListener listener = this.navigatorListener;
        if (listener != null) {
            listener.onSelected(index, this.totalCount);
        }
        this.deselectedItems.put(index, false);
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    public int getScrollState() {
        return this.scrollState;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Position 2 with offset 0.4 gives 2.4; an unchanged or larger sum than last time counts
        // as left to right.
        float currentPositionOffsetSum = position + positionOffset;
        float lastPositionOffsetSum = this.lastPositionOffsetSum;
        boolean leftToRight;
        if (lastPositionOffsetSum <= currentPositionOffsetSum) {
            leftToRight = true;
        } else {
            leftToRight = false;
        }
        if (this.scrollState != 0) {
            if (currentPositionOffsetSum == lastPositionOffsetSum) {
                return;
            }
            int nextPosition = position + 1;
            boolean normalDispatch;
            // An offset of exactly 0 while moving left to right means the scroll has landed on
            // position, so the item before it is the one leaving: at position 3 it deselects 2 and
            // selects 3, both with percent 1.
            if (positionOffset == 0.0F && leftToRight) {
                nextPosition = position - 1;
                normalDispatch = false;
            } else {
                normalDispatch = true;
            }
            // Items outside the pair being scrolled between that have not fully left are forced to
            // leave percent 1, which covers items skipped by a fast scroll.
            for (int i = 0; i < this.totalCount; i++) {
                if (i != position && i != nextPosition && this.leavedPercents.get(i, Float.valueOf(0.0F)).floatValue() != 1.0F) {
                    dispatchOnDeselectProgress(i, 1.0F, leftToRight, true);
                }
            }
            if (normalDispatch) {
                if (leftToRight) {
                    dispatchOnDeselectProgress(position, positionOffset, true, false);
                    dispatchOnSelectProgress(nextPosition, positionOffset, true, false);
                } else {
                    // Moving right to left at position 1 with offset 0.7 gives 0.3: item 2 has
                    // left by 0.3 and item 1 has entered by 0.3.
                    float leavePercent = 1.0F - positionOffset;
                    dispatchOnDeselectProgress(nextPosition, leavePercent, false, false);
                    dispatchOnSelectProgress(position, leavePercent, false, false);
                }
            } else {
                float leavePercent = 1.0F - positionOffset;
                dispatchOnDeselectProgress(nextPosition, leavePercent, true, false);
                dispatchOnSelectProgress(position, leavePercent, true, false);
            }
        } else {
            // At idle every other item is reported deselected once, tracked by deselectedItems,
            // and pushed to leave 1; then the current item is forced fully in and reported
            // selected.
            for (int i = 0; i < this.totalCount; i++) {
                if (i != this.currentIndex) {
                    if (!this.deselectedItems.get(i)) {
                        dispatchOnDeselected(i);
                    }
                    if (this.leavedPercents.get(i, Float.valueOf(0.0F)).floatValue() != 1.0F) {
                        dispatchOnDeselectProgress(i, 1.0F, false, true);
                    }
                }
            }
            dispatchOnSelectProgress(this.currentIndex, 1.0F, false, true);
            dispatchOnSelected(this.currentIndex);
        }
        this.lastPositionOffsetSum = currentPositionOffsetSum;
    }

    public void onPageSelected(int index) {
        // lastIndex must be captured before currentIndex changes, since dispatchOnDeselectProgress
        // skips its filter for that index.
        this.lastIndex = this.currentIndex;
        this.currentIndex = index;
        dispatchOnSelected(index);
        for (int i = 0; i < this.totalCount; i++) {
            if (i != this.currentIndex && !this.deselectedItems.get(i)) {
                dispatchOnDeselected(i);
            }
        }
    }

    public void setNavigatorListener(NavigatorListener navigatorListener) {
        this.navigatorListener = navigatorListener;
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        // Clears per-index history so entries left from an earlier item count cannot suppress or
        // skew events for the new items.
        this.deselectedItems.clear();
        this.leavedPercents.clear();
    }

    public interface NavigatorListener {
        void onDeselected(int index, int totalCount);

        void onSelectProgress(int index, int totalCount, float enterPercent, boolean leftToRight);

        void onSelected(int index, int totalCount);

        void onDeselectProgress(int index, int totalCount, float leavePercent, boolean leftToRight);
    }
}
