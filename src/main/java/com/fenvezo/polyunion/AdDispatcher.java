/*
 * Sends one ad request out to each source in a list and reports the results. loadAds builds a
 * separate RealTimeAdRequest for each source item and passes it to dispatchAd. dispatchAd starts
 * loading at once if the item's AdSource is already initialized; otherwise it calls
 * AdSdkInitializer.initSource and starts loading from the success callback. reportRequest turns a
 * loop flag and a price into a behavior code for AdReporter. reportBidResult reports a bidding
 * result, either for a DSP list entry or for a blanked copy of the item.
 */
package com.fenvezo.polyunion;

import android.content.Context;

import com.fenvezo.polyunion.listener.InitCallback;
import com.fenvezo.polyunion.view.AdRequestConfig;
import com.fenvezo.polyunion.view.NativeAdLoader;
import com.fenvezo.polyunion.view.RealTimeAdRequest;

import java.util.ArrayList;
import java.util.List;

public class AdDispatcher {

    public void loadAds(Context context, AdRequestConfig reqConfig,
                        List<AdLoopRequestInfo.AdSourceItem> sourceList, float minPrice,
                        int loopCount, NativeRequestCallback callback) {
        // In these cases the method returns without calling the callback at all.
        if (sourceList == null || sourceList.size() == 0 || context == null) {
            return;
        }

        int size = sourceList.size();

        for (int i = 0; i < size; ++i) {
            RealTimeAdRequest request = new RealTimeAdRequest(callback, reqConfig, loopCount, true);

            AdLoopRequestInfo.AdSourceItem item = sourceList.get(i);

            if (item == null) continue;

            // The rate is floored at minPrice. With minPrice 2.0 and price 1.5 the rate becomes
            // 2.0; with price 3.0 it stays 3.0. The AdFailureInfo below still gets the unchanged
            // item price.
            item.setCtrRate(Math.max(minPrice, item.getPrice()));

            AdFailureInfo info = new AdFailureInfo(item.getAppId(), item.getSlotId(), "",
                    item.getChannel() + "", item.getLoopType(),
                    item.getStrategySort(), item.getPrice());

            // The loop index i is what dispatchAd receives as strategySort, so the loader gets the
            // item's position in sourceList, not item.getStrategySort().
            dispatchAd(context, request, info, item, i);
        }


    }

    private void dispatchAd(Context context, NativeAdLoader loader, AdFailureInfo info,
                            AdLoopRequestInfo.AdSourceItem item, int strategySort) {
        if (item == null || context == null) {
            return;
        }

        if (item.getAdSource().isInitialized()) {
            loader.startLoad(context, item, info, strategySort);
        } else {
            initThenLoad(context, loader, item, info, strategySort);
        }
    }

    private void initThenLoad(Context context, NativeAdLoader loader, AdLoopRequestInfo.AdSourceItem item,
                              AdFailureInfo info, int strategySort) {
        AdSdkInitializer.getInstance().initSource(context, item, new InitCallback() {
            @Override
            public void success(AdLoopRequestInfo.AdSourceItem initializedItem) {
                loader.startLoad(context, item, info, strategySort);
            }

            // An init failure starts no load; it is reported as a failed load of this item.
            @Override
            public void fail(int error, String message) {
                loader.onLoadFailed(info, message);
            }
        });
    }


    public void reportRequest(int flag, List<AdFailureInfo> infoList, AdCreative creative, float adPrice) {
        if (infoList == null) {
            infoList = new ArrayList<>();
        }

        // behavior code reported with the response, chosen by loop flag and price
        int behavior;
        // For example: flag 1 gives 1 at any price. Flag 3 gives 2 at price 0 and 3 otherwise. Any
        // other flag gives 0 at price 0 and 1 otherwise, so flag 2 with price 0.5 gives 1.
        if (flag == 1) {
            behavior = 1;

        } else if (flag == 3) {
            if (adPrice == 0) {
                behavior = 2;
            } else {
                behavior = 3;
            }

        } else {
            if (adPrice == 0) {
                behavior = 0;
            } else {
                behavior = 1;
            }

        }

        if (creative != null) {
            AdReporter.getInstance().reportAdResponse(creative, infoList, behavior);
        }

    }

    /**
     * If the loop has DSP entries, the item is reported with its own error codes; a null item is
     * replaced by the first DSP entry. If there are no DSP entries, the object returned by
     * copyItem is reported as a failed bid with codes "0", after its slot id is emptied, channel
     * and price are set to 0, and display mode is set to the loop count.
     */
    public void reportBidResult(AdLoopRequestInfo adLoopRequestInfo, AdLoopRequestInfo.AdSourceItem item,
                                boolean isSuccess) {
        if (adLoopRequestInfo == null) {
            return;
        }

        if (adLoopRequestInfo.getDspList() != null && adLoopRequestInfo.getDspList().size() > 0) {
            if (item == null) {
                item = adLoopRequestInfo.getDspList().get(0);
            }
            String errCode = item.getErrCode();
            String fenvezoErrCodeValue = item.getFenvezoErrCode();
            AdReporter.getInstance().reportBidding(item, isSuccess, errCode, fenvezoErrCodeValue);
        } else {
            if (item != null) {
                AdLoopRequestInfo.AdSourceItem copyItem = new AdLoopRequestInfo().copyItem(item);

                if (copyItem != null) {
                    copyItem.setSlotId("");
                    copyItem.setChannel(0);
                    copyItem.setPrice(0);
                    copyItem.setDisplayMode(adLoopRequestInfo.getLoopCount());

                    AdReporter.getInstance().reportBidding(copyItem, false, "0", "0");
                }
            }

        }
    }
}
