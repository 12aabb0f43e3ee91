/*
 * Opens the phone login screen with a numeric from value. It does so only when phone login is
 * enabled and the URI has a non-empty from parameter.
 */
package com.cmcm.cmgame.uri.handler;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.cmgame.activity.PhoneLoginActivity;
import com.cmcm.cmgame.utils.AppEnv;

import app.jump.UriAction;

public class LoginUriHandler implements UriAction {
    @Override
    public boolean accepts(Uri uri) {
        if (!AppEnv.isPhoneLoginEnabled()) {
            return false;
        }
        if (TextUtils.isEmpty(uri.getQueryParameter("from"))) {
            return false;
        }
        return true;
    }

    @Override
    public void open(Context context, Uri uri) {
        int from = parseFrom(uri.getQueryParameter("from"));
        PhoneLoginActivity.start(context, from);
    }

    /**
     * Null or non-numeric text becomes 0: "3" gives 3 and "abc" gives 0.
     */
    public final int parseFrom(String from) {
        int ret = 0;
        if (from != null) {
            try {
                ret = Integer.parseInt(from);
            } catch (Exception e) {
                ret = 0;
            }
        }
        return ret;
    }

}
