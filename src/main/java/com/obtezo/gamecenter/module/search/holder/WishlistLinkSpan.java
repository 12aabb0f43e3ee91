/*
 * Clickable link text that opens AddWishListActivity with the search keyword, first asking the
 * user to log in when needed. It is drawn in the theme color without an underline.
 */
package com.obtezo.gamecenter.module.search.holder;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obtezo.gamecenter.account.ZMGameAccount;
import com.obtezo.gamecenter.module.mine.wishlist.AddWishListActivity;
import com.evnotix.gamecenter.R;

public class WishlistLinkSpan  extends ClickableSpan {
    public final FragmentActivity activity;
    public final String keyWord;

    public WishlistLinkSpan(AddWishlistHolder holder, FragmentActivity activity,String keyWord){
        this.activity = activity;
        this.keyWord = keyWord;
    }

    @Override
    public void onClick(View view) {
        ZMGameAccount instance = ZMGameAccount.INSTANCE;
        // Logged-in users go straight to the wishlist screen. Otherwise the login dialog gets a
        // LoginSuccessHandler, which opens the same screen with the same keyword after login.
        if(instance.isLoggedIn()){
            Intent intent = new Intent(activity, AddWishListActivity.class);
            intent.putExtra("keyWord",keyWord);
            activity.startActivity(intent);
        }else {
            instance.showLoginDialog(activity,new LoginSuccessHandler(this));
        }

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link color and underline first. Both are then overridden here,
        // and any shadow is cleared.
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(R.color.zy_common_color_theme));
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
