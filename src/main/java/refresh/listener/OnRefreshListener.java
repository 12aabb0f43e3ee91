/*
 * Callback invoked with the RefreshLayout whose refresh is triggered.
 */
package refresh.listener;

import androidx.annotation.NonNull;

import app.refresh.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(@NonNull RefreshLayout refreshlayout);
}
