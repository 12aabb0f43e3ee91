/*
 * Holds a collapsible update-notes block. onFinishInflate looks up the note text, the arrow, the
 * bottom bar and its two buttons, and every state change then goes through applyState. setCollapse
 * applies a state at once, while toggle flips it and animates the arrow unless animation was
 * turned off. A child that is missing from the layout is skipped at each step, and the ignore and
 * uninstall getters return null until inflation has finished.
 */
package com.obtezo.gamecenter.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnotix.gamecenter.R;

/**
 * 更新说明展开布局：收起时说明只显示一行并隐藏“忽略/卸载”操作栏，展开时显示全文和操作栏，箭头随之翻转。
 * Its children come from zy_update_expand_view.
 */
public class UpdateExpandLayout extends LinearLayout {
    /** Lines of the update notes shown while collapsed. */
    private static final int COLLAPSED_LINES = 1;
    /**
     * Milliseconds the arrow takes to turn between 0° and 180° when toggle animates.
     */
    private static final long ARROW_DURATION = 200;

    private TextView contentView;
    private View arrowView;
    private View bottomView;
    private View ignoreView;
    private View uninstallView;
    /**
     * Starts collapsed, so a freshly inflated layout shows one line with the bar hidden.
     */
    private boolean collapse = true;
    private boolean animationEnabled = true;

    public UpdateExpandLayout(Context context) {
        super(context);
    }

    public UpdateExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = findViewById(R.id.zy_update_content);
        arrowView = findViewById(R.id.zy_update_expand_arrow);
        bottomView = findViewById(R.id.zy_update_expand_view_bottom);
        ignoreView = findViewById(R.id.zy_update_expand_ignore);
        uninstallView = findViewById(R.id.zy_update_expand_uninstall);
        // Applies the starting state without animation, so the arrow is already at its resting
        // angle.
        applyState(false);
    }

    public void setText(String text) {
        // Text set before inflation is dropped, because contentView is still null then.
        if (contentView != null) {
            contentView.setText(text);
        }
    }

    public View getIgnoreView() {
        return ignoreView;
    }

    public View getUninstallView() {
        return uninstallView;
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    public boolean getCollapse() {
        return collapse;
    }

    public boolean isCollapsed() {
        return collapse;
    }

    public boolean isExpanded() {
        return !collapse;
    }

    public void setCollapse(boolean collapse) {
        this.collapse = collapse;
        applyState(false);
    }

    /** 展开与收起之间切换 */
    public void toggle() {
        collapse = !collapse;
        applyState(animationEnabled);
    }

    private void applyState(boolean animate) {
        if (contentView != null) {
            // Integer.MAX_VALUE lifts the line limit when expanded, and the end ellipsis marks
            // cut-off notes only while collapsed.
            contentView.setMaxLines(collapse ? COLLAPSED_LINES : Integer.MAX_VALUE);
            contentView.setEllipsize(collapse ? android.text.TextUtils.TruncateAt.END : null);
        }
        if (bottomView != null) {
            bottomView.setVisibility(collapse ? GONE : VISIBLE);
        }
        if (arrowView != null) {
            float rotation = collapse ? 0f : 180f;
            if (animate) {
                arrowView.animate().rotation(rotation).setDuration(ARROW_DURATION).start();
            } else {
                // Cancelling first stops a running rotation from overriding the angle set next,
                // for example setCollapse(true) during a 200 ms toggle animation.
                arrowView.animate().cancel();
                arrowView.setRotation(rotation);
            }
        }
    }
}
