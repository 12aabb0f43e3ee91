/*
 * Accepts only URIs whose scene and view_id query parameters are both non-empty, the same kind of
 * check CubeUriHandler makes on scene and title.
 */
package com.cmcm.cmgame.uri.handler;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.jump.UriAction;

public class ViewIdUriHandler implements UriAction {
    @Override
    public boolean accepts(Uri uri) {
        if (TextUtils.isEmpty(uri.getQueryParameter("scene"))) {
            return false;
        }
        if (TextUtils.isEmpty(uri.getQueryParameter("view_id"))) {
            return false;
        }
        return true;
    }

    @Override
    public void open(Context context, Uri uri) {
    }
}
