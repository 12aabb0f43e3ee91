/*
 * Wraps one SDK feed ad as an express ad that supplies its own view. Each getAdView call releases
 * the current view and takes a reusable view from the shared FeedViewCache, choosing an
 * interaction view when the bid info asks for one. It then binds the ad and its listener to that
 * view and routes SDK callbacks through a FeedInteractionListener tied to this object.
 */
package tanx.feed;

import android.content.Context;
import android.view.View;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.ui.ad.express.feed.ITanxFeedCacheContext;
import com.alimm.tanx.ui.ad.express.feed.ITanxFeedExpressAd;
import com.alimm.tanx.ui.view.TanxFeedAdView;

import tanx.base.AdWrapperBase;

public class FeedExpressAd extends AdWrapperBase<ITanxFeedAd> implements ITanxFeedExpressAd, ITanxFeedCacheContext {

    public TanxFeedAdView adView;
    public OnFeedAdListener adListener;

    public Context context;
    public FeedViewCache cache;

    public FeedExpressAd(Context context, ITanxFeedAd ad, FeedViewCache cache) {
        super(ad);
        this.context = context;
        this.cache = cache;
    }

    @Override
    public View getAdView() {
        // getInteractType(3) selects which pooled view type is used. A null ad or null bid info
        // falls through to the regular view.
        boolean interactType = ad != null &&
                ad.getBidInfo() != null &&
                ad.getBidInfo().getInteractType(3);
        if (interactType) {
            // The cache first calls remove() on this object, clearing adView, and then returns an
            // unparented view or a new one.
            adView = cache.obtainInteractionView(this, context);
        } else {
            adView = cache.obtainAdView(this, context);
        }
        // The listener is read at this moment, so it must be set through setOnFeedAdListener
        // before getAdView for the view to receive it.
        adView.setTanxFeedAd(ad, adListener);
        ad.bindFeedAdView(adView, adView.getCloseView(), new FeedInteractionListener(this));
        return adView;
    }

    @Override
    public void refresh() {
        if (adView == null) return;
        adView.refresh();
    }

    @Override
    public View remove() {
        // Returns the current view and forgets it, so refresh does nothing until getAdView runs
        // again.
        View av = adView;
        adView = null;
        return av;
    }

    @Override
    public String getScene() {
        return "flow";
    }

    @Override
    public void setOnFeedAdListener(OnFeedAdListener listener) {
        adListener = listener;
    }


}
