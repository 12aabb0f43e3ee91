package refresh.listener;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import app.refresh.RefreshFooter;

/**
 * Joins refresh, load-more and state callbacks with header and footer motion, release and finish
 * events.
 */
public interface RefreshListener extends OnRefreshListener, OnLoadMoreListener, OnStateChangedListener {

    void onHeaderFinish(RefreshFooter layout, boolean success);

    void onHeaderMoving(RefreshFooter header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    void onFooterMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight);

    void onHeaderReleased(RefreshFooter footerHeight, int extendHeight, int headerHeight);

    void onFooterFinish(RefreshHeader layout, boolean success);

    void onHeaderStartAnimation(RefreshFooter headerHeight, int extendHeight, int maxDragHeight);

    void onFooterReleased(RefreshHeader footerHeight, int extendHeight, int fullHeight);

    void onFooterStartAnimation(RefreshHeader headerHeight, int extendHeight, int maxDragHeight);
}
