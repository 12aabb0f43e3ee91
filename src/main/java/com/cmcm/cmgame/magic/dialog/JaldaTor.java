/*
 * Shows a popup for one PopItemBean, with a picture loaded from the item's picture URL. Tapping
 * the picture runs the item's click action, closes the dialog and reports the click by popup ID.
 * The close button only dismisses the dialog.
 */
package com.cmcm.cmgame.magic.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.common.dialog.BaseDialog;
import com.cmcm.cmgame.magicdialog.bean.PopItemBean;

import dialog.PopItemClickHandler;
import ui.image.ImageLoaderHelper;
import jaldator.JaldaTorManager;

public class JaldaTor extends BaseDialog implements View.OnClickListener {

    public PopItemBean popItem;


    public JaldaTor(Activity ctx) {
        super(ctx);
    }

    /**
     * A null item is ignored. The item is stored before show() because bindViews and onClick both
     * read it.
     */
    public void showPopup(PopItemBean popItem) {
        if (popItem == null) {
            return;
        }
        this.popItem = popItem;
        super.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_magic_dialog_activity;
    }

    @Override
    public void bindViews() {
        String url = popItem.getPicture_url();
        findViewById(R.id.cmgame_sdk_dialog_close).setOnClickListener(this);
        ImageView imgView = (ImageView) findViewById(R.id.cmgame_sdk_dialog_image);
        ImageLoaderHelper.loadImage(getContext(), url, imgView);
        imgView.setOnClickListener(this);
    }

    @Override public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cmgame_sdk_dialog_close) {
            dismiss();
        } else if (id == R.id.cmgame_sdk_dialog_image) {
            // The click is reported after the dismissal, using the same item.
            PopItemClickHandler.handleClick(getContext(), popItem);
            dismiss();
            JaldaTorManager.getInstance().reportPopupClick(popItem.getPopups_id());
        }
    }
}
