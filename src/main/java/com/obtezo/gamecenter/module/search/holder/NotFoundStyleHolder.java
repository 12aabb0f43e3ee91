/*
 * Holder for a static not-found row: it passes no adapter and binds nothing for any position.
 */
package com.obtezo.gamecenter.module.search.holder;

import android.view.View;

import com.obtezo.gamecenter.base.BaseViewHolder;

public class NotFoundStyleHolder extends BaseViewHolder{

    public NotFoundStyleHolder(View itemView) {
        super(itemView, null);
    }

    @Override
    public void bindPosition(int position) {

    }
}
