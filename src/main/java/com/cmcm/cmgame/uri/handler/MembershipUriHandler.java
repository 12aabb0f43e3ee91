/*
 * Accepts every URI and starts MembershipCenterActivity with int pageId and source extras parsed
 * from the page_id and source query parameters.
 */
package com.cmcm.cmgame.uri.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.cmgame.membership.MembershipCenterActivity;

import app.jump.UriAction;

public class MembershipUriHandler implements UriAction {
    @Override
    public boolean accepts(Uri uri) {
        return true;
    }

    @Override
    public void open(Context context, Uri uri) {
        String pageId = uri.getQueryParameter("page_id");
        String source = uri.getQueryParameter("source");
        int p = 0;
        int s = 0;
        // Both values share one try, so a bad page_id also skips parsing source. page_id "x" with
        // source "2" gives 0 and 0, while page_id "1" with source "x" gives 1 and 0.
        try {
            if (!TextUtils.isEmpty(pageId)) {
                p = Integer.parseInt(pageId);
            }
            if (!TextUtils.isEmpty(source)) {
                s = Integer.parseInt(source);
            }
        } catch (Exception e) {
        }

        Intent intent = new Intent();
        intent.setClass(context, MembershipCenterActivity.class);
        intent.putExtra("pageId", p);
        intent.putExtra("source", s);
        context.startActivity(intent);
    }
}
