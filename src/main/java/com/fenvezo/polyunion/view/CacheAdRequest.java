/*
 * Loads native ads from one configured ad source and passes the results to a CacheListener instead
 * of showing them. loadAds picks a network-specific loader from the item's source and style. The
 * inherited NativeAdLoader logic then calls deliverAds with the responses or onLoadFailed with a
 * message. Both callbacks call cancelTimeout first and label requestInfo before reporting. A
 * successful delivery stores the ads and their price through setCache before cacheSuccess is sent.
 */
package com.fenvezo.polyunion.view;

import android.content.Context;

import com.fenvezo.polyunion.AdFailureInfo;
import com.fenvezo.polyunion.AdLoopRequestInfo.AdSourceItem;
import com.fenvezo.polyunion.listener.CacheListener;
import com.fenvezo.polyunion.util.Log;

import java.util.List;

public class CacheAdRequest extends NativeAdLoader {

    private final CacheListener cacheListener;

    public CacheAdRequest(CacheListener cacheListener, AdRequestConfig config) {
        // The null and true arguments go straight to NativeAdLoader. RealTimeAdRequest takes this
        // boolean from its caller, but this loader always passes true.
        super(config, null, true);
        this.cacheListener = cacheListener;
    }

    @Override
    public void deliverAds(Context context, AdFailureInfo requestInfo, List<NativeAdsResponse> data, int requestPosition, AdSourceItem dataItem, int per) {
        // timedOut is read after cancelTimeout. A delivery that arrives after the limit is still
        // passed on, but it is labeled Timeout rather than success.
        cancelTimeout();
        if (timedOut.get()) {
            requestInfo.setErrorMessage("Timeout");
        } else {
            requestInfo.setErrorMessage("success");
        }

        // A missing context, list or dataItem, or an empty list, gives one cacheFailure and caches
        // nothing. requestInfo has already been dereferenced above, so it must be non-null on
        // entry.
        if (context == null || data == null || data.size() == 0 || dataItem == null) {
            if (cacheListener != null) {
                cacheListener.cacheFailure(requestInfo, "nativeAdsResponses data is null");
            }
            return;
        }
        requestInfo.setExtraInfo(dataItem.getSlotId());
        // Win results are reported for the whole delivered list before the listener receives any
        // of it.
        reportWinResults(context, data);
        if (cacheListener != null) {
            Log.i("cache cacheSuccess: " + dataItem.getPrice());
            // setCache runs before cacheSuccess, so the listener already holds the ads, the source
            // item and that item's price when it hears of success.
            cacheListener.setCache(data, dataItem, dataItem.getPrice());
        }
        if (cacheListener != null) {
            cacheListener.cacheSuccess(requestInfo);
        }
    }


    @Override
    public void onLoadFailed(AdFailureInfo requestInfo, String msg) {
        cancelTimeout();
        // A null requestInfo still produces a failure callback, with null info and a fixed
        // message, so this path never ends without notifying the listener.
        if (requestInfo == null) {
            if (cacheListener != null) {
                cacheListener.cacheFailure(null, "requestInfo data is null");
            }
            return;
        }
        requestInfo.setErrorMessage(msg);
        if (cacheListener != null) {
            cacheListener.cacheFailure(requestInfo, msg);
        }
    }



    @Override
    public void loadAds(Context context, AdSourceItem item, int position, AdFailureInfo requestInfo) {
        try {
            // item and its ad source must be non-null. A NullPointerException from either is
            // caught below and only printed, and no cacheFailure is sent for it.
            switch (item.getAdSource()) {
                case KUAISHOU:
                    // Style 1 selects the feed loader for this source and any other style selects
                    // the native loader. The true flag is passed unchanged to every loader that
                    // takes one.
                    if(item.getStyle()==1)
                        loadKsFeedAd(context, item, requestInfo, true, position);
                    else
                        loadKsNativeAd(context,item,requestInfo,true,position);
                    break;
                case TOUTIAO:
                    if (item.getStyle() == 1) {
                        loadTtNativeExpressAd(context, item, requestInfo, true, position);
                    } else {
                        loadTtFeedAd(context, item, requestInfo, true, position);
                    }
                    break;
                case GDT:
                    if (item.getStyle() == 1) {
                        loadGdtExpressAd(context, item, requestInfo, true, position);
                    } else {
                        loadGdtNativeUnifiedAd(context, item, requestInfo, true, position);
                    }
                    break;
                case BAIDU:
                    // Baidu uses style 6, not 1, to choose its express loader. The Baidu and Tanx
                    // express loaders take no boolean flag.
                    if (item.getStyle() == 6) {
                        loadBaiduExpressAd(context, item, requestInfo, position);
                    } else {
                        loadBaiduFeedAd(context, item, requestInfo, true, position);
                    }
                    break;
                case TANX:
                    if (item.getStyle() == 1) {
                        loadTanxExpressAd(context, item, requestInfo, position);
                    } else {
                        loadTanxFeedAd(context, item, requestInfo, true, position);
                    }
                    break;
                case EC:
                    loadEcFeedAd(context, item, requestInfo, true, position);
                    break;
                case FENVEZO:
                    loadFenvezoNativeVideoAd(context,item,requestInfo,true,position);
                    break;
                // A source not listed above fails at once through cacheFailure, using the same
                // message as for missing data.
                default:
                    if (cacheListener != null) {
                        cacheListener.cacheFailure(requestInfo, "Request data is null");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
