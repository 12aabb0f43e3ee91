/*
 * Supplies a custom view or layout id for each of three placeholder states (loading, retry,
 * empty), plus a hook after each view is created.
 */
package ui.placeholder;

import android.view.View;

public interface PlaceholderViewProvider {
    View customLoadingView();
    void onLoadingViewCreated(View view);
    int customLoadingLayoutId();

    View customRetryView();
    void onRetryViewCreated(View view);
    int customRetryLayoutId();

    View customEmptyView();
    void onEmptyViewCreated(View view);
    int customEmptyLayoutId();
}
