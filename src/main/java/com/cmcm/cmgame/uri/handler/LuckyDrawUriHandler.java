/*
 * Accepts every URI and starts LuckyDrawActivity with an int source extra parsed from the source
 * query parameter.
 */
package com.cmcm.cmgame.uri.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.cmgame.activity.LuckyDrawActivity;

import app.jump.UriAction;

public class LuckyDrawUriHandler implements UriAction {
    @Override
    public boolean accepts(Uri uri) {
        return true;
    }

    @Override
    public void open(Context context, Uri uri) {
        String source = uri.getQueryParameter("source");
        int s = 0;
        try {
            // A missing, empty or non-numeric source leaves s at 0, so "x" gives 0.
            if (!TextUtils.isEmpty(source)) {
                s = Integer.parseInt(source);
            }
        } catch (Exception e) {
        }

        Intent intent = new Intent();
        intent.setClass(context, LuckyDrawActivity.class);
        intent.putExtra("source", s);
        context.startActivity(intent);
    }
}
