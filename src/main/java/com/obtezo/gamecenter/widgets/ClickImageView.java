/*
 * An image view whose touches go through its own OnTouchListener, attached in every constructor,
 * which passes each event to the base onTouchEvent and returns its result.
 */
package com.obtezo.gamecenter.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class ClickImageView extends AppCompatImageView {

    @SuppressLint("ClickableViewAccessibility")
    public final OnTouchListener touchListener = (v, event) -> dispatchTouch(v, event);

    public ClickImageView(Context context) {
        super(context);
        attachTouchListener();
    }

    public ClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attachTouchListener();
    }

    public ClickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        attachTouchListener();
    }

    private boolean dispatchTouch(View v, MotionEvent event) {
        event.getAction();

        // When this returns true, View dispatch treats the listener as having consumed the event
        // and skips onTouchEvent, so the event is not handled twice; a listener set later from
        // outside replaces this one.
        return super.onTouchEvent(event);
    }

    public final void attachTouchListener() {
        setOnTouchListener(touchListener);
    }
}
