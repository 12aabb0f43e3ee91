/*
 * When the user confirms a download action on a recommended item, redraws the whole recommendation
 * list.
 */
package com.obtezo.gamecenter.module.detail;

import com.obtezo.gamecenter.utils.AppOperatorUtils;

public class RecommendItemActionCallback implements AppOperatorUtils.CommonAppClick.ActionCallback {
    public final RecommendItemAdapter adapter;

    public RecommendItemActionCallback(RecommendItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onConfirm() {
        adapter.notifyDataSetChanged();
    }
}
