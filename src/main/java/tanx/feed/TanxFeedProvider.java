/*
 * Presenter for feed ads that supplies a FeedAdModel and wraps each converted ad as a
 * FeedExpressAd. All ads converted by one provider share its single FeedViewCache, so their views
 * are pooled together.
 */
package tanx.feed;

import android.content.Context;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.feed.FeedAdModel;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.model.BaseModel;
import com.alimm.tanx.ui.ad.express.feed.ITanxExpressAd;

import app.ads32.AdPresenter;

public class TanxFeedProvider extends AdPresenter {

    public FeedViewCache cache = new FeedViewCache();

    public TanxFeedProvider(Context context) {
        super(context);
    }

    @Override
    public BaseModel getModel() {
        FeedAdModel model = new FeedAdModel();
        return model;
    }

    @Override
    public ITanxExpressAd convertAd(ITanxAd ad) {
        // The cast expects only feed ads here; any other ad type throws ClassCastException.
        ITanxFeedAd feedAd = (ITanxFeedAd) ad;
        FeedExpressAd expressAd = new FeedExpressAd(context, feedAd, cache);
        return expressAd;
    }

}
