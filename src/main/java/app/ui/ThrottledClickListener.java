/*
 * Click listener that drops clicks arriving within one second of the last accepted click and
 * forwards the others to onThrottledClick.
 */
package app.ui;

import android.view.View;

/**
 * 点击防连击
 */
public abstract class ThrottledClickListener implements View.OnClickListener {

    private long lastClickTime = 0;

    /** 防连击间隔（默认1秒） */
    private int intervalMillis = 1000;

    @Override
    public void onClick(View view) {
        long now = System.currentTimeMillis();
        // A click exactly 1000 ms after the last accepted one is still dropped.
        if (now - lastClickTime > intervalMillis) {
            lastClickTime = now;
            onThrottledClick(view);
        }
    }

    protected abstract void onThrottledClick(View v);
}
