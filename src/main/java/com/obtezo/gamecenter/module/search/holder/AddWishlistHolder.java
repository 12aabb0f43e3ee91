/*
 * Builds a one-row prompt saying the search found nothing, followed by a tappable add-to-wishlist
 * link that carries the search keyword. All setup happens in the constructor, so bindPosition has
 * nothing to refresh.
 */
package com.obtezo.gamecenter.module.search.holder;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obtezo.gamecenter.base.BaseViewHolder;
import com.evnotix.gamecenter.R;

public class AddWishlistHolder extends BaseViewHolder{

    public AddWishlistHolder(FragmentActivity activity, View itemView,String keyWord) {
        super(itemView,null);
        TextView tv_add_wishlist = itemView.findViewById(R.id.tv_add_wishlist);
        // The trailing space separates the prompt from the link text appended after it.
        SpannableString spannableString = new SpannableString(activity.getResources().getString(R.string.wishlist_did_not_find) + " ");
        SpannableString spannableString2 = new SpannableString(activity.getResources().getString(R.string.wishlist_add));
        // A transparent highlight color stops the text from flashing a background when the link is
        // tapped.
        tv_add_wishlist.setHighlightColor(activity.getResources().getColor(R.color.zy_color_transparent));
        // The span covers the whole link string and is exclusive at both ends.
        spannableString2.setSpan(new WishlistLinkSpan(this,activity,keyWord), 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_add_wishlist.append(spannableString);
        tv_add_wishlist.append(spannableString2);
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
        tv_add_wishlist.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void bindPosition(int position) {

    }
}
