/*
 * Prompts the user to create a shortcut for a game described by an AdRequest, with a create button
 * and a settings button that initialises ShortcutPinner. showShortcut stores the request before
 * showing, and bindViews fills the images and title from it. Each step reports a ShortcutReport
 * action: 22 when the dialog starts, 23 when create is tapped and 24 when settings is tapped. The
 * dialog is not cancelable, so back and outside touches do not close it; only the close button
 * does.
 */
package com.cmcm.cmgame.shortcut.dialog;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.common.dialog.BaseDialog;
import com.cmcm.cmgame.shortcut.core.ShortcutCreateInvoker;

import ui.image.ImageLoaderHelper;
import app.model2.AdRequest;
import shortcut.pin.ShortcutPinner;
import stats.ShortcutReport;

public class CreateShortcutDialog extends BaseDialog implements View.OnClickListener {


    /**
     * May be null. In that case bindViews leaves the images and title unset, and the report and
     * create actions do nothing.
     */
    public AdRequest shortcutInfo;
    public ImageView bigImage;

    public CreateShortcutDialog(Activity ctx) {
        super(ctx);
        setCancelable(false);
    }

    public void showShortcut(AdRequest shortcutInfo) {
        this.shortcutInfo = shortcutInfo;
        super.show();
    }


    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_create_game_shortcut_dialog;
    }

    @Override
    public void bindViews() {
        findViewById(R.id.close_btn).setOnClickListener(this);
        ImageView littleImg = (ImageView) findViewById(R.id.little_img);
        // Kept as a field because createShortcut passes the drawable it holds to the shortcut
        // creator.
        bigImage = (ImageView) findViewById(R.id.big_img);
        findViewById(R.id.create_shortcut_btn).setOnClickListener(this);
        findViewById(R.id.open_setting_btn).setOnClickListener(this);

        TextView gameTitle = (TextView) findViewById(R.id.game_title);
        TextView openSettingDetailTv = (TextView) findViewById(R.id.open_setting_detail);
        openSettingDetailTv.setText(Html.fromHtml(getContext()
            .getString(R.string.cmgame_sdk_create_game_shortcut_open_setting_detail)));

        if (shortcutInfo != null) {
            // Both images are loaded from the value returned by getAppId, and the title shows
            // getCodeId.
            ImageLoaderHelper.loadImage(getContext(), shortcutInfo.getAppId(), littleImg);
            ImageLoaderHelper.loadImage(getContext(), shortcutInfo.getAppId(), bigImage);
            gameTitle.setText(shortcutInfo.getCodeId());
        }

    }

    public final void reportEvent(int action) {
        if (shortcutInfo == null) {
            return;
        }
        new ShortcutReport()
            .setGameName(shortcutInfo.getCodeId())
            .setAction(action)
            .report();
    }

    public final void reportStartEvent() {
        reportEvent(22);
    }

    public final void reportShowEvent() {
        reportEvent(23);
    }

    public final void createShortcut() {
        if (shortcutInfo == null) {
            return;
        }
        reportShowEvent();
        // Uses whatever drawable the big image holds at the moment of the tap.
        new ShortcutCreateInvoker().createShortcut(getContext(), shortcutInfo, bigImage.getDrawable());
    }

    public final void openSettings() {
        ShortcutPinner.getInstance().init(getContext());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close_btn) {
            dismiss();
        } else if (id == R.id.create_shortcut_btn) {
            createShortcut();
        } else if (id == R.id.open_setting_btn) {
            openSettings();
            reportEvent(24);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        reportStartEvent();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
