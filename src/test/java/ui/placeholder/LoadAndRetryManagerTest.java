package ui.placeholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The state layer of the base screens: the content takes the wrapper's place, and one state shows at a time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoadAndRetryManagerTest {

    private static class Provider implements PlaceholderViewProvider {
        View empty;
        View retryCreated;

        public View customLoadingView() { return null; }
        public void onLoadingViewCreated(View view) { }
        public int customLoadingLayoutId() { return 0; }
        public View customRetryView() { return null; }
        public void onRetryViewCreated(View view) { retryCreated = view; }
        public int customRetryLayoutId() { return 0; }
        public View customEmptyView() { return empty; }
        public void onEmptyViewCreated(View view) { }
        public int customEmptyLayoutId() { return 0; }
    }

    @Test
    public void attachWrapsTheContentAndShowsOneStateAtATime() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        parent.addView(new View(context));
        TextView content = new TextView(context);
        parent.addView(content);
        Provider provider = new Provider();
        provider.empty = new TextView(context);

        LoadAndRetryManager manager = new LoadAndRetryManager();
        manager.attach(content, provider);
        ViewGroup wrapper = (ViewGroup) content.getParent();
        assertSame(parent, wrapper.getParent());
        assertEquals(1, parent.indexOfChild(wrapper));

        manager.showLoading();
        assertEquals(View.GONE, content.getVisibility());
        manager.showEmpty();
        assertEquals(View.VISIBLE, provider.empty.getVisibility());
        manager.showRetry();
        assertEquals(View.VISIBLE, provider.retryCreated.getVisibility());
        assertEquals(View.GONE, provider.empty.getVisibility());
        manager.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, provider.retryCreated.getVisibility());
    }
}
