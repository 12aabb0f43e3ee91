/*
 * Pull-down header matching DefaultFooter, with the same layout but the header icon and header
 * text. Its content is hidden on release and shown again on finish, and it is placed in front of
 * the content as FixedFront. The drag-progress, state-change and colour callbacks are empty, and
 * horizontal drag and auto-open are refused.
 */
package com.obtezo.gamecenter.module.main.classification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.evnotix.gamecenter.R;

public class DefaultHeader extends LinearLayout implements RefreshHeader {

    private View headerView;

    public DefaultHeader(Context context) {
        // Both shorter constructors chain to the three-argument one, which does the inflation.
        this(context, null);
    }

    public DefaultHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without attaching, then added, so the layout params suit this LinearLayout.
        headerView = LayoutInflater.from(context).inflate(R.layout.classification_pull_layout, this, false);
        addView(headerView);
        ImageView refreshImg = headerView.findViewById(R.id.iv_refresh_icon);
        TextView refreshTxt = headerView.findViewById(R.id.iv_refresh_tips);
        refreshImg.setImageResource(R.drawable.ic_refresh_header);
        refreshTxt.setText(context.getResources().getText(R.string.header_footer_text));
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel refreshKernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Hides the icon and text while the refresh runs after release.
        headerView.setVisibility(INVISIBLE);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        headerView.setVisibility(VISIBLE);
        // Restores the content and asks for no extra delay before the header closes.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        // Refuses programmatic auto-open by returning false.
        return false;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Fixed in front of the content rather than translated with it.
        return SpinnerStyle.FixedFront;
    }

    @NonNull
    @Override
    public View getView() {
        // The header itself is the view the refresh layout places.
        return this;
    }
}
