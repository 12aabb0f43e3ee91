/*
 * Base for card holders that hand their content to a presenter. The presenter is created while the
 * holder is constructed, bindData gives it the reporting item and the layout info, and unbindData
 * releases it.
 */
package com.cmcm.cmgame.gamedata.holder;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import app.data.CachedItem;
import app.jump.JumpRouter;
import presenter.BasePresenter;

public abstract class BaseCubeViewHolder<T extends BasePresenter> extends RecyclerView.ViewHolder {

    /**
     * This runs before any subclass constructor body or subclass field initializer, so
     * createPresenter must not depend on them.
     */
    public T presenter = createPresenter();

    public BaseCubeViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract T createPresenter();

    public void openUri(Uri uri) {
        if (uri == null) {
            return;
        }

        Context context = itemView.getContext();
        if (context == null) {
            return;
        }

        JumpRouter.route(context, uri);
    }

    public void onBindData(CubeLayoutInfo brimeVexInfo, CachedItem item, int position) {

    }

    public void bindData(CubeLayoutInfo brimeVexInfo, CachedItem item, int position) {
        // The subclass hook runs first, and then the presenter receives the reporting item before
        // bind.
        onBindData(brimeVexInfo, item, position);
        presenter.setReporter(item);
        presenter.bind(brimeVexInfo, position);
    }

    public T getPresenter() {
        return presenter;
    }

    public void unbindData() {
        presenter.unbind();
    }
}
