// A stand-in for Android-PickerView's WheelView (the library is not served): shows the adapter's
// items around the current one, which is drawn centred and darker; a drag or a fling (through the
// app's app.wheel.WheelFlingListener) turns the wheel, cyclic or stopping at the ends, and the
// item it settles on goes to the OnItemSelectedListener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

import app.wheel.WheelFlingListener;

public class WheelView extends View {
    /** Items shown at once: the current one and two on each side. */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean isLoop = true;
    private int currentItem;
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text size here and the colours in onDraw are fixed; the library's WheelView takes
        // them from its attributes and from setters such as setTextSize and setTextColorCenter.
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = normalize(currentItem);
        invalidate();
    }

    private int itemHeight() {
        int height = getHeight() > 0 ? getHeight() : (int) (paint.getTextSize() * 2 * VISIBLE_ITEMS);
        return Math.max(1, height / VISIBLE_ITEMS);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int normalize(int index) {
        int count = count();
        if (count == 0) {
            return 0;
        }
        if (isLoop) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    /** Turns the wheel by a fling of the given vertical velocity and selects where it stops. */
    public void scrollBy(float velocityY) {
        int items = Math.round(-velocityY / (itemHeight() * 10f));
        select(currentItem + items);
    }

    private void select(int index) {
        currentItem = normalize(index);
        invalidate();
        if (onItemSelectedListener != null && count() > 0) {
            // The listener runs at once on this thread; the library's WheelView posts it to run a
            // short while after the wheel stops.
            onItemSelectedListener.onItemSelected(currentItem);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            dragOffset = 0;
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragOffset = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int items = Math.round((dragOffset - event.getY()) / itemHeight());
                if (items != 0) {
                    select(currentItem + items);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) {
            return;
        }
        int itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            int index = currentItem + offset;
            if (!isLoop && (index < 0 || index >= count)) {
                continue;
            }
            Object item = adapter.getItem(normalize(index));
            paint.setColor(offset == 0 ? Color.parseColor("#FF2A2A2A") : Color.parseColor("#FFA8A8A8"));
            float y = centerY + offset * itemHeight - (paint.descent() + paint.ascent()) / 2;
            // Text is drawn flat, with no divider lines; the library draws the items on a curved
            // 3D wheel between two dividers.
            canvas.drawText(String.valueOf(item), getWidth() / 2f, y, paint);
        }
    }
}
