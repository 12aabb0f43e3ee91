package com.alimm.tanx.core.ad.loader;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.request.TanxError;

import java.util.List;

/** Stand-in for Tanx ad SDK (com.alimm.tanx): only the members the app calls. */
public interface ITanxRequestLoader {
    public interface ITanxRequestListener<T> {
        void onError(TanxError error);
        void onSuccess(List<T> adList);
        void onTimeOut();
    }
}
