/*
 * Transparent, centered, cancelable dialog that dismisses itself as soon as its view is set up
 * while attached to a context, so it only passes briefly through the dialog lifecycle.
 */
package com.obtezo.gamecenter.common.dialog;

import android.view.Gravity;

import com.obtezo.gamecenter.base.dialog.BaseVBDialogFragment;
import com.obtezo.gamecenter.databinding.DialogTransparentBinding;
import com.evnotix.gamecenter.R;

public final class TransparentDialog extends BaseVBDialogFragment<DialogTransparentBinding> {
    @Override
    public void initView() {
        // When detached there is no context and the dismiss is skipped.
        if (getContext() != null) {
            dismiss();
        }
    }

    @Override
    public boolean shouldCancel() {
        return true;
    }

    @Override
    public int getThemeResId() {
        return R.style.zy_dialog_transparent_style;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void initData() {

    }
}
