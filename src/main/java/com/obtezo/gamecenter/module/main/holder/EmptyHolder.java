/*
 * Placeholder holder with no view and no binding. Its protected constructor passes null for both
 * base arguments.
 */
package com.obtezo.gamecenter.module.main.holder;

import com.obtezo.gamecenter.base.BaseViewHolder;

public class EmptyHolder extends BaseViewHolder {

    @Override
    public void bindPosition(int position) {
    }

    protected EmptyHolder() {
        super(null, null);
    }
}
