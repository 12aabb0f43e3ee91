/*
 * A centered-text TextView that paints a pill-shaped track and, over it, a fill whose width
 * follows progress. setState picks a label from the state, setButtonText sets any text, and
 * getDownLoadState returns the last state passed in.
 */
package com.evnotix.gamecenter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 下载按钮：文字居中，背景按下载进度（0-100）从左向右填充。
 */
public class DownLoadProgressButton extends TextView {
    private static final int TRACK_COLOR = Color.parseColor("#1A256FFF");
    private static final int PROGRESS_COLOR = Color.parseColor("#FF256FFF");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;
    private int downLoadState;

    public DownLoadProgressButton(Context context) {
        this(context, null);
    }

    public DownLoadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Progress is clamped to 0..100, so 120 becomes 100 and -5 becomes 0; invalidate then
        // redraws the fill.
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    /**
     * 0 download, 1 downloading, 2 paused, 3 downloaded, 4 installed, 5 installing, 6 waiting:
     * each state but downloading shows its label.
     */
    public void setState(int state) {
        downLoadState = state;
        String[] labels = {"下载", null, "继续", "安装", "打开", "安装中", "等待"};
        // State 1 and out-of-range states keep the current text, though the state is still stored.
        if (state >= 0 && state < labels.length && labels[state] != null) {
            setText(labels[state]);
        }
    }

    public int getDownLoadState() {
        return downLoadState;
    }

    public void setButtonText(String text) {
        setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Using half the height as the radius makes the ends fully round.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(TRACK_COLOR);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (progress > 0) {
            canvas.save();
            // A width of 200 at progress 25 clips at 50, so the fill keeps the track's rounded
            // left end.
            canvas.clipRect(0, 0, getWidth() * progress / 100f, getHeight());
            paint.setColor(PROGRESS_COLOR);
            canvas.drawRoundRect(rect, radius, radius, paint);
            canvas.restore();
        }
        // The text is drawn last so it sits over both fills.
        super.onDraw(canvas);
    }
}
