/*
 * A RecyclerView for use inside another scrolling container: from the first touch it asks its
 * parent not to intercept, then on each move decides by the larger axis of movement whether it can
 * still scroll that way, and hands the gesture back to the parent when it cannot. The recorded
 * down position is shared between the down and move cases.
 */
package com.evnotix.gamecenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public  class NestedRecyclerView extends RecyclerView {
    public int lastTouchX;
    public int lastTouchY;
    public NestedRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NestedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) ev.getX();
                lastTouchY = (int) ev.getY();
                // Claiming the gesture at touch-down keeps the parent from taking it before any
                // movement is seen.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int currentTouchX = (int) ev.getX();
                int currentTouchY = (int) ev.getY();
                // Movement is measured from the down point, since lastTouchX and lastTouchY are
                // set only on ACTION_DOWN; for example dx = 30 and dy = 10 picks the horizontal
                // branch. lastTouchX - currentTouchX is positive when the finger moves left,
                // asking whether the list can scroll further right.
                if (Math.abs(currentTouchX - lastTouchX) > Math.abs(currentTouchY - lastTouchY)) {
                    // 水平滑动
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(lastTouchX - currentTouchX));
                } else {
                    // 垂直滑动
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(lastTouchY - currentTouchY));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Releasing the claim at the end of a gesture lets the parent intercept the next
                // one.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Every event still reaches RecyclerView's own handling; only the parent's interception is
        // changed.
        return super.dispatchTouchEvent(ev);
    }
}
