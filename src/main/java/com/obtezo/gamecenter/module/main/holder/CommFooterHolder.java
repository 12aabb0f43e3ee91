/*
 * View holder that only looks up a footer's container, text and GIF views and exposes them as
 * public fields for the owning adapter to change. Binding by position does nothing.
 */
package com.obtezo.gamecenter.module.main.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtezo.gamecenter.base.BaseViewHolder;
import com.evnotix.gamecenter.R;

import pl.droidsonroids.gif.GifImageView;

public class CommFooterHolder extends BaseViewHolder {

    public LinearLayout footLayout;
    public TextView footerText;
    public GifImageView pullUpGif;


    public CommFooterHolder(View itemView) {
        // Passes null as the base class's second argument. The three lookups expect itemView to
        // come from a layout with these ids; otherwise findViewById returns null and the fields
        // stay null.
        super(itemView, null);
        footerText = (TextView) itemView.findViewById(R.id.zy_footer_textview);
        pullUpGif = (GifImageView) itemView.findViewById(R.id.gif_pull_up);
        footLayout = (LinearLayout) itemView.findViewById(R.id.footLayout);
    }

    @Override
    public void bindPosition(int position) {

    }

}
