/*
 * Shows a latency as text and recolors it from a threshold table that setGradientColors supplies
 * before updateState is called.
 */
package com.obtezo.gamecenter.module.cloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * 云游戏悬浮按钮：显示当前延迟（ms），按延迟所在的区间换颜色。
 */
public class FloatingBarView extends AppCompatTextView {

    /** 区间上限，升序；延迟不超过第 i 个上限时用第 i 个颜色，超过全部上限时用最后一个。 */
    private int[] thresholds = new int[0];
    private int[] colorResIds = new int[0];

    public FloatingBarView(Context context) {
        this(context, null);
    }

    public FloatingBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setGradientColors(int[] thresholds, int[] colorResIds) {
        this.thresholds = thresholds;
        this.colorResIds = colorResIds;
    }

    public void updateState(int ping) {
        setText(ping + "ms");
        if (colorResIds.length == 0) {
            return;
        }
        // Example: thresholds 50 and 100 with three colors; 80 passes 50 but not 100 for index 1,
        // 150 passes both for index 2, and 50 itself stays at index 0. Too few colors clamp to the
        // last one.
        int index = 0;
        while (index < thresholds.length && ping > thresholds[index]) {
            index++;
        }
        setTextColor(ContextCompat.getColor(getContext(), colorResIds[Math.min(index, colorResIds.length - 1)]));
    }
}
