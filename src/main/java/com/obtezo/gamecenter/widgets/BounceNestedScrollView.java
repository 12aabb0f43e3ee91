/*
 * A NestedScrollView that lets its single child be dragged past the top or bottom edge and springs
 * it back on release. Touches run through handleTouch before the normal scroll handling. On each
 * move at an edge the child is laid out again, shifted by two thirds of the finger's travel, and
 * its original bounds are kept in originalRect; resetPosition animates it back and clears the drag
 * state. Pulling down far enough fires the BounceCallback once per drag.
 */
package com.obtezo.gamecenter.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.core.widget.NestedScrollView;

/**
 * 带回弹效果的NestedScrollView.
 */
public class BounceNestedScrollView extends NestedScrollView {

    public View content;
    public BounceCallback callback;
    public Rect originalRect = new Rect();
    public boolean callbackTriggered;
    public boolean firstMove = true;
    public boolean topEnabled = true;
    public boolean bottomEnabled = true;

    public int lastY;

    public BounceNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        if (getChildCount() > 0) {
            // Only the first child bounces; with no children content stays null and the bounce
            // handling is skipped.
            content = getChildAt(0);
        }
        super.onFinishInflate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (content != null) {
            handleTouch(event);
        }
        // Runs after handleTouch, so normal scrolling still happens alongside the bounce.
        return super.onTouchEvent(event);
    }

    public final void handleTouch(MotionEvent event) {
        int action = event.getAction();
        int curY = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                lastY = curY;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int dy = curY - lastY;
                // The first move after a reset shifts nothing and only records lastY, so the drag
                // starts from where the finger is now.
                if (firstMove) {
                    firstMove = false;
                    dy = 0;
                }
                lastY = curY;
                if (canBounce()) {
                    // Captured once per drag, before any shift, so resetPosition has the laid-out
                    // position to return to.
                    if (originalRect.isEmpty()) {
                        originalRect.set(content.getLeft(), content.getTop(),
                                content.getRight(), content.getBottom());
                    }

                    // Integer math truncates toward zero: dy 10 moves the child 6 px, and dy -10
                    // moves it -6 px.
                    content.layout(content.getLeft(), content.getTop() + dy * 2 / 3, content.getRight(), content.getBottom()
                            + dy * 2 / 3);
                    // Only a downward move with the child's top past half the view height counts;
                    // with a height of 1000, a top of 501 fires it. The child is reset first, then
                    // the callback runs.
                    if (shouldTriggerCallback(dy)) {
                        if (callback != null && !callbackTriggered) {
                            callbackTriggered = true;
                            resetPosition();
                            callback.callback();
                        }
                    }
                }
            }
            break;

            case MotionEvent.ACTION_UP: {
                if (! originalRect.isEmpty()) {
                    resetPosition();
                }
                break;
            }
        }
    }

    public boolean canBounce() {
        // offset is the largest scroll position; when the content is shorter than the view it is
        // negative, so only the top edge can match.
        int offset = content.getMeasuredHeight() - getHeight();
        int scrollY = this.getScrollY();
        if (topEnabled && scrollY == 0) {
            return true;
        } else if (bottomEnabled && scrollY == offset) {
            return true;
        }
        return false;
    }

    public final void resetPosition() {
        // layout snaps the child back at once, while the translation starts from its old offset
        // and slides to zero over 200 ms, so the return looks animated.
        TranslateAnimation anim = new TranslateAnimation(0, 0, content.getTop() - originalRect.top, 0);
        anim.setDuration(200);
        anim.setFillAfter(true);
        content.startAnimation(anim);
        content.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
        originalRect.setEmpty();
        firstMove = true;
        callbackTriggered = false;
    }

    public final boolean shouldTriggerCallback(int dy) {
        return dy > 0 && content.getTop() > getHeight() / 2 ? true : false;
    }

    public void setCallBack(BounceCallback callback) {
        this.callback = callback;
    }

    public interface BounceCallback {
        void callback();
    }
}
