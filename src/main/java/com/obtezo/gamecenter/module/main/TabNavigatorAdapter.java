/*
 * Builds the magicindicator navigator's tabs from the frame's page list, one TabTitleView per
 * page. The navigator calls getTitleView for each index and later onSelected or onDeselected on
 * the view. Both hand drawing back to MainActivity.updateTabState with the shared response. A tap
 * runs the activity's selection and page switch directly, while the separate IndicatorAnimator
 * moves the indicator, since getIndicator supplies none.
 */
package com.obtezo.gamecenter.module.main;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtezo.gamecenter.network.response.GetCMSMarketFrameResp;
import com.obtezo.gamecenter.report.AnalyticsManage;
import com.obtezo.gamecenter.utils.DensityUtils;

import app.indicator.IndicatorAnimator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Bottom tab bar of the home screen: one icon-and-title tab per page of the market frame. A tap
 * moves the indicator and shows that page; the selected state is drawn by MainActivity.updateTabState.
 */
public class TabNavigatorAdapter extends CommonNavigatorAdapter {
    private final GetCMSMarketFrameResp resp;
    private final MainActivity activity;
    private final IndicatorAnimator indicatorAnimator;

    public TabNavigatorAdapter(GetCMSMarketFrameResp resp, MainActivity activity, IndicatorAnimator indicatorAnimator) {
        this.resp = resp;
        this.activity = activity;
        this.indicatorAnimator = indicatorAnimator;
    }

    @Override
    public int getCount() {
        // A missing page list gives a count of zero, so the navigator creates no tabs.
        return resp.getPageList() == null ? 0 : resp.getPageList().size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        TabTitleView tabView = new TabTitleView(context);
        tabView.titleView.setText(resp.getPageList().get(index).getPageName());
        // Each tab is first drawn unselected; onSelected redraws it once the navigator selects it.
        activity.updateTabState(resp, tabView.iconView, tabView.titleView, index, false);
        tabView.setOnClickListener(v -> {
            // The click index is stored before the indicator and fragment change, and the report
            // uses a 1-based position, so the third tab reports 3.
            activity.setClickIndex(index);
            indicatorAnimator.selectItemAnimated(index, false);
            activity.switchFragment(index, false);
            AnalyticsManage.INSTANCE.reportClickMenuButton(index + 1, "Splash", "Splash",
                    resp.getPageList().get(index).getPageName());
        });
        return tabView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // The navigator draws no indicator; the moving indicator is the IndicatorAnimator driven
        // in the click handler.
        return null;
    }

    /**
     * One tab: icon above title.
     */
    public class TabTitleView extends LinearLayout implements IPagerTitleView {
        public final ImageView iconView;
        public final TextView titleView;

        public TabTitleView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            iconView = new ImageView(context);
            // A 24 dp square icon sits above a centered 10 sp title.
            int iconSize = DensityUtils.dp2px(context, 24f);
            addView(iconView, new LayoutParams(iconSize, iconSize));
            titleView = new TextView(context);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            titleView.setGravity(Gravity.CENTER);
            addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void onSelected(int index, int totalCount) {
            // Being an inner class, each tab reaches the adapter's response and activity when it
            // redraws.
            activity.updateTabState(resp, iconView, titleView, index, true);
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            activity.updateTabState(resp, iconView, titleView, index, false);
        }

        /**
         * Scroll progress between tabs is ignored; a tab changes its look only on select and
         * deselect.
         */
        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        }

        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        }
    }
}
