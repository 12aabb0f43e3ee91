/*
 * Loads native ads from one configured ad source for a real-time request and passes the results to
 * a NativeRequestCallback. loadAds chooses a network-specific loader from the item's source and
 * style. The inherited NativeAdLoader logic answers through deliverAds with responses or through
 * onLoadFailed with a message. Both paths call cancelTimeout first and record a message in
 * requestInfo. Success reports the ads, their price and whether the timeout had already fired.
 */
package com.fenvezo.polyunion.view;

import android.content.Context;

import com.fenvezo.polyunion.AdFailureInfo;
import com.fenvezo.polyunion.NativeRequestCallback;
import com.fenvezo.polyunion.AdLoopRequestInfo.AdSourceItem;

import java.util.List;

public class RealTimeAdRequest extends NativeAdLoader {

    private final NativeRequestCallback realTimeListener;

    public RealTimeAdRequest(NativeRequestCallback realTimeListener, AdRequestConfig config, int requestCount,boolean realTime) {
        // realTime is passed straight to NativeAdLoader. The requestCount argument is not stored
        // by this class.
        super(config, null,realTime);
        this.realTimeListener = realTimeListener;
    }

    @Override
    public void deliverAds(Context context, AdFailureInfo requestInfo, List<NativeAdsResponse> data, int requestPosition, AdSourceItem dataItem, int per) {
        cancelTimeout();
        // A late delivery is still reported as a success, with the Timeout label in requestInfo
        // and timedOut passed to the callback.
        if(timedOut.get()){
            requestInfo.setErrorMessage("TimeOut");
        }else{
            requestInfo.setErrorMessage("success");
        }

        // A missing context, list or dataItem, or an empty list, ends in realTimeRequestFailure.
        // requestInfo must be non-null here because it was already used above.
        if (context == null || data == null || data.size() == 0 || dataItem == null) {
            if (realTimeListener != null) {
                realTimeListener.realTimeRequestFailure(requestInfo, "nativeAdsResponses data is null");
            }
            return;
        }
        requestInfo.setExtraInfo(dataItem.getSlotId());
        reportWinResults(context, data);
        // The status records how many ads were delivered; for example, three responses give a
        // status of 3.
        requestInfo.setStatus(data.size());
        if (realTimeListener != null) {
            // The price comes from the source item, not from the individual ads, so every ad in
            // the list is reported at one price.
            realTimeListener.realTimeRequestSucceed(data, requestInfo,dataItem.getPrice(),timedOut.get());
        }
    }

    @Override
    public void onLoadFailed(AdFailureInfo requestInfo, String msg) {
        cancelTimeout();
        // Even without requestInfo the callback gets a failure, with null info, so the request
        // never ends without an answer.
        if (requestInfo == null) {
            if (realTimeListener != null) {
                realTimeListener.realTimeRequestFailure(null, "requestInfo data is null");
            }
            return;
        }
        requestInfo.setErrorMessage(msg);
        if (realTimeListener != null) {
            realTimeListener.realTimeRequestFailure(requestInfo, msg);
        }
    }

    @Override
    public void loadAds(Context context, AdSourceItem item, int position, AdFailureInfo requestInfo) {
        try {
            // A null item or ad source throws here. The exception is caught below and only
            // printed, so no failure callback follows.
            switch (item.getAdSource()) {
                case KUAISHOU:
                    // For this source, style 1 selects the feed loader and any other style selects
                    // the native loader.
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
                    // Baidu chooses its express loader by style 6. Every other source that
                    // switches on style uses 1.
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
                // An unlisted source fails immediately with the same message used elsewhere for
                // missing data.
                default:
                    if (realTimeListener != null) {
                        realTimeListener.realTimeRequestFailure(requestInfo, "Request data is null");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
