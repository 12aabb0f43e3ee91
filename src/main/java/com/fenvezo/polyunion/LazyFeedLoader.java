/*
 * Defers creating a FeedLoader until the first load call, then reuses it so its paging state
 * carries over between loads.
 */
package com.fenvezo.polyunion;

import android.content.Context;

public class LazyFeedLoader implements AdLoader {

    private FeedLoader loader;
    private Context context;
    private AdRequestConfig2 config;

    public LazyFeedLoader(Context context,AdRequestConfig2 config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public synchronized void load(Context context,AdRequest request, AdListCallback callback) {
        // Because the method is synchronized, only one FeedLoader is created even when loads race.
        // Later calls share that loader and its page and autoId.
        if (loader == null) {
            loader = new FeedLoader(this.context, config);
        }
        loader.load(context,request, callback);
    }
}
