/*
 * Opens a web page screen for the URL in the url query parameter, passing an int source parsed
 * from the source parameter.
 */
package com.cmcm.cmgame.uri.handler;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.cmcm.cmgame.activity.CommonWebviewActivity;

import app.jump.UriAction;

public class WebUriHandler implements UriAction {
    @Override
    public boolean accepts(Uri uri) {
        String url = uri.getQueryParameter("url");
        if (!URLUtil.isValidUrl(url)) {
            return false;
        }
        return true;
    }

    @Override
    public void open(Context context, Uri uri) {
        // The check is repeated here so that a direct call with an invalid URL starts nothing.
        if (!accepts(uri)) {
            return;
        }
        CommonWebviewActivity.start(context, uri.getQueryParameter("url"), getSource(uri));
    }

    /**
     * A missing, empty or non-numeric source gives 0.
     */
    public final int getSource(Uri uri) {
        String source = uri.getQueryParameter("source");
        try {
            if (!TextUtils.isEmpty(source)) {
                return Integer.parseInt(source);
            }
        } catch (Exception e) {
            return 0;
        }
        return 0;
    }
}
