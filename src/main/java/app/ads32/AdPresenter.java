/*
 * Adapts a request model that loads raw ads of type T into express ads of type F for callers. A
 * subclass supplies the model through getModel and the conversion of a single ad through
 * convertAd. request wraps the caller's listener: on success the whole list is converted by
 * convertAds, while errors and timeouts pass through unchanged.
 */
package app.ads32;

import android.content.Context;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.alimm.tanx.core.ad.model.BaseModel;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.ui.ad.express.feed.ITanxExpressAd;
import com.alimm.tanx.ui.ad.loader.ITanxAdLoader;
import com.alimm.tanx.ui.ad.presenter.IPresenter;

import java.util.ArrayList;
import java.util.List;

public abstract class AdPresenter<T extends ITanxAd, F extends ITanxExpressAd> implements IPresenter {

    public Context context;

    public AdPresenter(Context context) {
        this.context = context;
    }

    public abstract BaseModel getModel();

    public abstract F convertAd(T ad);

    /**
     * Keeps input order and yields one converted ad per input, so three raw ads become three
     * express ads in the same positions.
     */
    public List<F> convertAds(List<T> ads) {
        List<F> data = new ArrayList<>(ads.size());
        for (T ad : ads) {
            data.add(convertAd(ad));
        }
        return data;
    }

    @Override
    public IPresenter request(TanxAdSlot adSlot, final ITanxAdLoader.OnAdLoadListener listener, long timeout) {
        // With no listener there is nowhere to deliver results, so no request is sent.
        if (null == listener) {
            return this;
        }
        getModel().sendRequest(adSlot, new ITanxRequestLoader.ITanxRequestListener<T>() {
            @Override
            public void onSuccess(List<T> ads) {
                listener.onLoaded(convertAds(ads));
            }

            @Override
            public void onError(TanxError tanxError) {
                listener.onError(tanxError);
            }

            @Override
            public void onTimeOut() {
                listener.onTimeOut();
            }
        }, timeout);
        return this;
    }

    @Override
    public IPresenter request(TanxAdSlot adSlot, final ITanxAdLoader.OnAdLoadListener listener) {
        return request(adSlot, listener, 0);
    }


    @Override
    public IPresenter destroy() {
        return this;
    }
}
