/*
 * Loads cube layout entries for a given type through LayoutRepository and hands them to a
 * LayoutView on the main thread. loadLayout sends success into handleLayoutInfo and failure into
 * notifyViewEmpty. handleLayoutInfo removes "flow_ad" entries when shouldHideAds says so, reports
 * the list, then delivers the first five items at once and the remainder 500 ms later. Every view
 * call is posted through the shared main-looper Handler.
 */
package app.brimevex;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.config.RemoteConfigs;
import app.log3.Log2;
import app.membership.MembershipManager;
import layout.LayoutReporter;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.membership.bean.MemberInfoRes;
import com.cmcm.cmgame.utils.ConfigReader;
import com.cmcm.cmgame.utils.ListUtils;
import layout.LayoutRepository;
import layout.LayoutRepository.LayoutCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CubeViewPresenter {

    public LayoutView view;

    /**
     * Bound to the main looper, so every view callback runs on the UI thread whatever thread the
     * repository callback arrives on.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public CubeViewPresenter(LayoutView view) {
        this.view = view;
    }

    public void loadLayout(final String type) {
        LayoutRepository.requestLayout(type, new LayoutCallback() {
            @Override
            public void onLayoutLoaded(List<CubeLayoutInfo> list, boolean fromCache) {
                // fromCache is ignored, so cached and fresh lists take the same path.
                handleLayoutInfo(type, list);
            }

            @Override
            public void onFailed(Throwable throwable) {
                notifyViewEmpty();
                Log2.verbose("CubeViewPresenter", "requestLayoutInfo onFailed");
            }
        });
    }

    /**
     * 拿到数据，通知页面渲染
     */
    public final void handleLayoutInfo(String type, List<CubeLayoutInfo> data) {
        if (ListUtils.isEmpty(data)) {
            notifyViewEmpty();
            return;
        }
        // Filters the caller's list in place, so the report and the split below both see the list
        // without ads.
        removeAdItems(data);
        // Runs before the view check, so the report is sent even when no view is attached.
        LayoutReporter.report(0, 0, type, data, null);
        if (view == null) {
            return;
        }
        final List<CubeLayoutInfo> first = new ArrayList<>();
        final List<CubeLayoutInfo> rest = new ArrayList<>();
        // Indexes 0 to 4 go to first and the rest to rest. For example, 12 items give 5 shown now
        // and 7 appended after 500 ms. With five or fewer items, rest is empty but appendItems is
        // still posted.
        for (int i = 0; i < data.size(); i++) {
            if (i < 5) {
                first.add(data.get(i));
            } else {
                rest.add(data.get(i));
            }
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                view.setupLayout(first);
            }
        });

        // Both tasks go through the same Handler, and the 500 ms delay makes the append run after
        // setupLayout.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.appendItems(rest);
            }
        }, 500);
    }

    public final void removeAdItems(List<CubeLayoutInfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        if (shouldHideAds()) {
            Iterator<CubeLayoutInfo> iterator = list.iterator();
            while (iterator.hasNext()) {
                CubeLayoutInfo info = iterator.next();
                if (info.getView().equals("flow_ad")) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Ads are hidden when the member is a VIP, when game_list_ad_switch reads false, or when both
     * RemoteConfigs feed ids are empty. They stay only when neither of the first two holds and at
     * least one feed id is set.
     */
    public final boolean shouldHideAds() {
        MemberInfoRes memberInfoRes = MembershipManager.getMemberInfo();
        if (memberInfoRes != null && memberInfoRes.isVip()) {
            return true;
        }

        boolean adSwitch = ConfigReader.getValue("", "game_list_ad_switch", true, boolean.class);
        if (!adSwitch) {
            return true;
        }

        return TextUtils.isEmpty(RemoteConfigs.getTtGamelistFeedId())
                && TextUtils.isEmpty(RemoteConfigs.getTtGamelistExpressFeedId());
    }

    public final void notifyViewEmpty() {
        if (view != null) {
            // onLoadFailed always runs before onLoadFinished, within the same posted task.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    view.onLoadFailed();
                    view.onLoadFinished();
                }
            });
        }
    }

}
