/*
 * Login callback that, once login succeeds, opens AddWishListActivity from the span's activity,
 * passing the span's keyword under the extra "keyWord".
 */
package com.obtezo.gamecenter.module.search.holder;

import android.content.Intent;

import com.obtezo.gamecenter.module.mine.wishlist.AddWishListActivity;

import login.LoginCallback;

public class LoginSuccessHandler  implements LoginCallback {
    /**
     * The span supplies the activity and keyword, read only when success runs.
     */
    public final WishlistLinkSpan span;

    public LoginSuccessHandler(WishlistLinkSpan span){
        this.span = span;
    }

    @Override
    public void success() {
        Intent intent = new Intent(span.activity, AddWishListActivity.class);
        intent.putExtra("keyWord",span.keyWord);
        span.activity.startActivity(intent);
    }
}
