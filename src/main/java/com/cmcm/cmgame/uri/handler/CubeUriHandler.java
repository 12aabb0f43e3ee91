/*
 * Accepts only URIs whose scene and title query parameters are both non-empty, and opens
 * CubeActivity with those two values.
 */
package com.cmcm.cmgame.uri.handler;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.cmgame.activity.CubeActivity;

import app.jump.UriAction;

public class CubeUriHandler implements UriAction {

    @Override
    public boolean accepts(Uri uri) {
        // Both checks matter because open passes the two values straight to CubeActivity.start.
        if (TextUtils.isEmpty(uri.getQueryParameter("scene"))) {
            return false;
        }
        if (TextUtils.isEmpty(uri.getQueryParameter("title"))) {
            return false;
        }
        return true;
    }

    @Override
    public void open(Context context, Uri uri) {
        CubeActivity.start(context, uri.getQueryParameter("scene"), uri.getQueryParameter("title"));
    }
}
