/*
 * Fetches pages of goods items for a slot and reports them through an AdListCallback. load moves
 * the work to ThreadHelper.executeInBackground. requestPage builds the search URL, fetches and
 * parses the JSON, turns each entry into a GoodsItem, and hands either the list or an error code
 * to ThreadHelper.postToMain. The page and autoId fields carry paging state from each response
 * into the next request, so repeated loads on one instance move forward through the results.
 */
package com.fenvezo.polyunion;

import android.content.Context;

import com.fenvezo.polyunion.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class FeedLoader {

    /**
     * Next page to ask for. It starts at 1 and is replaced from each successful response.
     */
    private int page = 1;
    private int autoId = 0;
    private Context context;
    private AdRequestConfig2 config;

    public FeedLoader(Context context, AdRequestConfig2 config) {
        // Keeps the application context. Every GoodsItem receives it, and openDetail starts
        // activities with it.
        this.context = context.getApplicationContext();
        this.config = config;
    }

    /**
     * The context argument is ignored; requestPage uses the context stored at construction.
     */
    public void load(Context context, final AdRequest request, final AdListCallback callback) {
        ThreadHelper.executeInBackground(new Runnable() {
            @Override
            public void run() {
                requestPage(request, callback);
            }
        });
    }

    private void requestPage(AdRequest request, AdListCallback callback) {
        try {
            String reqUrl = ApiUrls.getGoodsSearchUrl() + "?slotStringId="
                    + request.slotId + "&droiSearchId=" + request.searchId + "&deviceId=" + request.deviceId +
                    "&autoId=" + autoId + "&page=" + page + "&size=" + request.pageSize;

            Log.d("NativeAdEcommerce reqUrl=" + reqUrl);
            String response = HttpFetcher.fetch(reqUrl);
            Log.d("NativeAdEcommerce response=" + response);

            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt("code");
            // Any other code goes to the error branch with the server's code and message,
            // including 0 when the field is missing.
            if (200 == code) {
                JSONObject dataJSONObject = jsonObject.optJSONObject("data");
                if (null != dataJSONObject && dataJSONObject.length() > 0) {
                    // The next request asks for the page after the one returned: a response with
                    // page 3 leads to page 4, and a missing page gives 2.
                    page = dataJSONObject.optInt("page", 1) + 1;
                    autoId = dataJSONObject.optInt("autoId", 0);

                    // getJSONArray throws when list is absent, so that case lands in the catch
                    // below as 47001 rather than 47002.
                    JSONArray goodsListJSONArray = dataJSONObject.getJSONArray("list");
                    if (goodsListJSONArray == null || goodsListJSONArray.length() == 0) {
                        notifyError(callback, 47002, "empth list");
                        return;
                    }
                    List<GoodsItem> goodsItemList = new ArrayList<>();
                    JSONObject goodsItemJSONObject;
                    for (int i = 0; i < goodsListJSONArray.length(); i++) {
                        goodsItemJSONObject = goodsListJSONArray.optJSONObject(i);
                        // fromJson returns null for entries without a jump URL, and those are
                        // skipped. A list in which every entry lacks one still reports success,
                        // with an empty list.
                        GoodsItem item = GoodsItem.fromJson(context, goodsItemJSONObject);
                        if (item != null) {
                            goodsItemList.add(item);
                        }
                    }
                    notifySuccess(callback, goodsItemList);
                } else {
                    notifyError(callback, 47002, "empty data");
                }
            } else {
                notifyError(callback, jsonObject.optInt("code"), jsonObject.optString("message"));
            }
        } catch (Exception e) {
            // Network, parsing and URL-building failures all end here and are reported as 47001
            // with the exception text.
            Log.e(e);
            notifyError(callback, 47001, e.toString());
        }
    }

    private void notifySuccess(final AdListCallback callback, final List<GoodsItem> items) {
        // With no callback the result is dropped silently; notifyError follows the same rule.
        if (null == callback) {
            return;
        }
        ThreadHelper.postToMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(items);
            }
        });
    }

    private void notifyError(final AdListCallback callback, final int code, final String msg) {
        if (null == callback) {
            return;
        }
        ThreadHelper.postToMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, msg);
            }
        });
    }
}
