/*
 * A blocking screen with no title bar. Its message depends on whether an account is logged in. The
 * back key is swallowed, so the only way out is the exit button, which ends the whole process.
 */
package com.obtezo.gamecenter.common;

import android.view.KeyEvent;
import android.view.View;

import com.obtezo.gamecenter.account.ZMGameAccount;
import com.obtezo.gamecenter.base.activity.BaseTitleVBActivity;
import com.obtezo.gamecenter.databinding.ActivityTemporarilyClosedBinding;
import com.obtezo.gamecenter.utils.ActivityStackManager;
import com.evnotix.gamecenter.R;

public final class TemporarilyClosedActivity extends BaseTitleVBActivity<ActivityTemporarilyClosedBinding> {


    @Override
    public TitleStyle getTopBarStyle() {
        return TitleStyle.TITLE_STYLE_NONE;
    }

    @Override
    public void initData() {
        ((ActivityTemporarilyClosedBinding) getBinding()).tvDialogExit.setOnClickListener(v -> {
            exitApp(v);
        });
    }

    @Override
    public void initView() {
        super.initView();
        if (ZMGameAccount.INSTANCE.isLoggedIn()) {
            ((ActivityTemporarilyClosedBinding) getBinding()).zyTemporarilyClosed.setText(R.string.market_temporarily_account_closed_tip);
        } else {
            ((ActivityTemporarilyClosedBinding) getBinding()).zyTemporarilyClosed.setText(R.string.market_temporarily_closed_tip);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for back consumes the key so the screen cannot be dismissed. Other keys
        // return false without calling super.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }


    /**
     * 完全退出应用程序
     */
    public static final void exitApp(View v) {
        // Every tracked activity is finished before System.exit(0) ends the process.
        ActivityStackManager.getInstance().finishAll();
        System.exit(0);
    }
}
