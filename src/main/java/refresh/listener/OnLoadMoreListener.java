/*
 * Callback invoked with the RefreshLayout that asks for more content.
 */
package refresh.listener;

import androidx.annotation.NonNull;

import app.refresh.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(@NonNull RefreshLayout refreshlayout);
}
