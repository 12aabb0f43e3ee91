package ui.placeholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.obtezo.gamecenter.widgets.loadretry.LoadingAndRetryLayout;

/**
 * 状态层：把内容视图包进一个LoadingAndRetryLayout，在内容、加载中、重试、空页面之间切换，同一时刻只显示其中一个。
 * The placeholders come from the PlaceholderViewProvider (a custom view first, else a custom layout
 * id); without either, loading is a centred progress bar and retry/empty are blank.
 */
public class LoadAndRetryManager {
    private LoadingAndRetryLayout layout;
    private PlaceholderViewProvider provider;

    /** Puts the wrapper in the content view's place in its parent. */
    public void attach(View contentView, PlaceholderViewProvider provider) {
        ViewGroup parent = (ViewGroup) contentView.getParent();
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        int index = parent == null ? -1 : parent.indexOfChild(contentView);
        View wrapper = wrap(contentView, provider);
        if (parent != null) {
            parent.addView(wrapper, index, params);
        }
    }

    /** Returns the wrapper holding the content view, detached from any parent it had. */
    public View wrap(View contentView, PlaceholderViewProvider provider) {
        this.provider = provider;
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        layout = new LoadingAndRetryLayout(contentView.getContext());
        layout.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        layout.setContentView(contentView);
        return layout;
    }

    public void showContent() {
        show(layout == null ? null : layout.getContentView());
    }

    public void showLoading() {
        if (layout == null) {
            return;
        }
        if (layout.getLoadingView() == null) {
            View view = create(provider.customLoadingView(), provider.customLoadingLayoutId());
            if (view == null) {
                view = new ProgressBar(layout.getContext());
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = android.view.Gravity.CENTER;
                view.setLayoutParams(lp);
            }
            layout.setLoadingView(add(view));
            provider.onLoadingViewCreated(view);
        }
        show(layout.getLoadingView());
    }

    public void showRetry() {
        if (layout == null) {
            return;
        }
        if (layout.getRetryView() == null) {
            View view = create(provider.customRetryView(), provider.customRetryLayoutId());
            layout.setRetryView(add(view == null ? new View(layout.getContext()) : view));
            provider.onRetryViewCreated(layout.getRetryView());
        }
        show(layout.getRetryView());
    }

    public void showEmpty() {
        if (layout == null) {
            return;
        }
        if (layout.getEmptyView() == null) {
            View view = create(provider.customEmptyView(), provider.customEmptyLayoutId());
            layout.setEmptyView(add(view == null ? new View(layout.getContext()) : view));
            provider.onEmptyViewCreated(layout.getEmptyView());
        }
        show(layout.getEmptyView());
    }

    private View create(View custom, int layoutId) {
        if (custom != null) {
            return custom;
        }
        if (layoutId != 0) {
            return LayoutInflater.from(layout.getContext()).inflate(layoutId, layout, false);
        }
        return null;
    }

    private View add(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        layout.addView(view);
        return view;
    }

    private void show(View shown) {
        if (layout == null) {
            return;
        }
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }
}
