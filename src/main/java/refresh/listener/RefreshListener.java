/*
 * Merges the refresh, load-more and state-change callbacks with header and footer hooks for
 * moving, release, start of animation and finish into one listener.
 */
package refresh.listener;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import app.refresh.RefreshFooter;

public interface RefreshListener extends OnRefreshListener, OnLoadMoreListener, OnStateChangedListener {

    void onHeaderFinish(RefreshHeader header, boolean success);

    /**
     * The percent, offset and heights describe how far the header has been pulled, measured in the
     * layout's own units.
     */
    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight);

    void onHeaderReleased(RefreshHeader header, int extendHeight, int headerHeight);

    void onFooterFinish(RefreshFooter footer, boolean success);

    void onHeaderStartAnimation(RefreshHeader header, int extendHeight, int maxDragHeight);

    void onFooterReleased(RefreshFooter footer, int extendHeight, int fullHeight);

    void onFooterStartAnimation(RefreshFooter footer, int extendHeight, int maxDragHeight);
}
