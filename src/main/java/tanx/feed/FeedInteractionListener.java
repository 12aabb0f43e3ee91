/*
 * Forwards SDK click, show and close callbacks to the listener currently set on the owning
 * FeedExpressAd. The listener is read at call time, so a later setOnFeedAdListener takes effect. A
 * dislike shows the dislike view on the owner's current view.
 */
package tanx.feed;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedInteractionListener;
import com.alimm.tanx.core.ad.view.TanxAdView;

public class FeedInteractionListener implements ITanxFeedInteractionListener {

    public final FeedExpressAd expressAd;

    public FeedInteractionListener(FeedExpressAd expressAd) {
        this.expressAd = expressAd;
    }

    @Override
    public void onAdClicked(TanxAdView adView, ITanxAd ad) {
        // The cast assumes the SDK passes a feed ad to this callback.
        ITanxFeedAd feedAd = (ITanxFeedAd) ad;
        if (expressAd.adListener != null) {
            expressAd.adListener.onClick(feedAd);
        }
    }
    @Override
    public void onAdShow(ITanxAd ad) {
        ITanxFeedAd feedAd = (ITanxFeedAd) ad;
        if (expressAd.adListener != null) {
            expressAd.adListener.onAdShow(feedAd);
        }
    }
    @Override
    public void onAdClose() {
        if (expressAd.adListener != null) {
            // The close callback carries no ad, so the owner's wrapped ad is reported instead.
            expressAd.adListener.onAdClose(expressAd.ad);
        }
    }
    @Override
    public void onAdDislike() {
        // Acts on whichever view the owner holds now; remove() clears that field.
        expressAd.adView.showDislikeView();
    }


}
