/*
 * Pools feed ad views by type through weak references, so views can be reused across ads without
 * being kept alive. Both obtain methods follow the same steps: release the caller's previous view,
 * prune references whose view was collected, reuse the first live view that has no parent, and
 * otherwise create and register a new one. The lists are created lazily, and nothing here is
 * synchronized.
 */
package tanx.feed;

import android.content.Context;

import com.alimm.tanx.ui.ad.express.feed.ITanxFeedCacheContext;
import com.alimm.tanx.ui.view.TanxFeedAdInteractionView;
import com.alimm.tanx.ui.view.TanxFeedAdView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FeedViewCache {

    /**
     * Both lists stay null until the first obtain call of their kind.
     */
    public List<WeakReference<TanxFeedAdView>> adViews;
    public List<WeakReference<TanxFeedAdInteractionView>> interactionViews;

    public TanxFeedAdView obtainInteractionView(ITanxFeedCacheContext token, Context context) {
        // A null token returns null without creating a view; FeedExpressAd always passes itself.
        if (token == null) return null;

        if (interactionViews == null) {
            interactionViews = new ArrayList<>();
        }

        // remove() first drops the caller's reference to its old view. That view becomes reusable
        // here only once it is also detached from its parent.
        token.remove();
        // Drop collected views and reuse the first one that has no parent.
        Iterator<WeakReference<TanxFeedAdInteractionView>> iterator = interactionViews.iterator();
        TanxFeedAdInteractionView choosenView = null;
        while (iterator.hasNext()) {
            WeakReference<TanxFeedAdInteractionView> next = iterator.next();
            TanxFeedAdInteractionView v = next.get();
            if (v == null) {
                iterator.remove();
            } else {
                // Only a view with no parent is handed out, so a view still shown elsewhere is
                // never reused. After a pick the loop continues, only to finish pruning.
                if (choosenView == null &&
                        v.getParent() == null) {
                    choosenView = v;
                }
            }
        }
        if (choosenView == null) {
            // The pool keeps only a weak reference, so the new view stays alive only while
            // something else, such as its parent or the caller, references it.
            choosenView = new TanxFeedAdInteractionView(context, null);
            interactionViews.add(new WeakReference<>(choosenView));
        }
        return choosenView;
    }

    /**
     * Same steps as obtainInteractionView, applied to the regular feed view list. Here the
     * parameter named context is the cache token, and con is the Android context.
     */
    public TanxFeedAdView obtainAdView(ITanxFeedCacheContext context, Context con) {
        if (context == null) return null;

        if (adViews == null) {
            adViews = new ArrayList<>();
        }

        context.remove();
        // Drop collected views and reuse the first one that has no parent.
        Iterator<WeakReference<TanxFeedAdView>> iterator = adViews.iterator();
        TanxFeedAdView choosenView = null;
        while (iterator.hasNext()) {
            WeakReference<TanxFeedAdView> next = iterator.next();
            TanxFeedAdView v = next.get();
            if (v == null) {
                iterator.remove();
            } else {
                if (choosenView == null &&
                        v.getParent() == null) {
                    choosenView = v;
                }
            }
        }
        if (choosenView == null) {
            choosenView = new TanxFeedAdView(con, null);
            adViews.add(new WeakReference<>(choosenView));
        }
        return choosenView;
    }



}
