/*
 * Page assembly list that binds its views and sets up its recycler in the constructor, then tells
 * the listener when to show or hide the search bar based on scrolling. Paging still runs through
 * the parent's onScrolled2, which is called first. The constructor sends no request, so the caller
 * must start loading.
 */
package app.assembly;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obtezo.gamecenter.module.main.MainCommonViewModel;
import com.obtezo.gamecenter.module.mine.reserve.ReserveState;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.widgets.CommonMainTitleView;
import com.evnotix.gamecenter.R;

import java.util.List;

import app.download.DownloadActionListener;

public class ScrollAwarePageAssemblyView extends PageAssemblyView {

    /**
     * Views and observers are set up here, so loading should start with requestPage. initialize
     * would bind the views and register the observers a second time.
     */
    public ScrollAwarePageAssemblyView(FragmentActivity activity, DownloadActionListener callback, String pageKey, List<SceneInfo> sceneInfos, MainCommonViewModel viewModel) {
        super(activity, callback, pageKey, sceneInfos, viewModel);
        bindViews();
        setupRecycler();
        setupVisibilityTracking();
    }

    @Override
    public void filterData(String str) {
        super.filterData(str);
    }

    /**
     * Zero-delta events are skipped. When the user scrolls down and the running total passes the
     * search bar height in pixels, the listener gets false. When the user scrolls up and the list
     * is back at the top, it gets true. For example, with a 144 px bar, downward moves of 100 and
     * 60 give 160, which reports false.
     */
    @Override
    public void onScrolled2(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled2(recyclerView, dx, dy);
        if (dy == 0) {
            return;
        }
        this.totalScrollY += dy;
        boolean scrollingUp = dy < 0;
        if (this.listener != null) {
            if (!scrollingUp && ((float) this.totalScrollY) > this.contextActivity.getResources().getDimension(R.dimen.zy_search_bar_height)) {
                this.listener.onStateChanged(false);
            } else if (scrollingUp && !this.recyclerView.canScrollVertically(-1)) {
                this.listener.onStateChanged(true);
            }
        }
    }

    @Override
    public void onScrollStateChanged2(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                CommonMainTitleView.setNeedHotWordChange(true);
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                CommonMainTitleView.setNeedHotWordChange(false);
                break;
        }
    }

    public View getContentView() {
        return this.rootView;
    }

    @Override
    public void setupRecycler() {
        super.setupRecycler();
    }

    @Override
    public void refreshReserveState(ReserveState reserveState) {
        super.refreshReserveState(reserveState);
    }
}
