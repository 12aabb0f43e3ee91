/*
 * Quit-confirmation dialog that hands its content to a QuitGameDialog view, acting as both its
 * DialogHost and its GameListProvider. The view calls back onQuitRequested, onDismissRequested and
 * onGameSelected, which forward to ConfirmListener and send EventReporter events. Showing, game
 * selection, quitting and dismissing use operation codes 1, 2, 3 and 4, each with source 1.
 * Recommended IDs are copied into items at construction and returned as is from getGames.
 */
package com.cmcm.cmgame.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

import app.ad.AdConfigHolder;

import app.dialog.DialogHost;
import app.dialog.GameListProvider;
import app.dialog.QuitGameDialog;

import report.EventReporter;

/**
 * 退出游戏弹窗。
 */
public class QuitConfirmDialog extends Dialog implements DialogHost, GameListProvider {

    /**
     * 弹窗的行为
     */
    public int action = 1;
    /**
     * 推荐的游戏ID
     */
    public List<String> items = new ArrayList<>();
    /**
     * 上报用的来源
     */
    public String source = "";

    public interface ConfirmListener {
        void onConfirm();
        void onCancel();
        void onShare(String gameId);
    }

    public ConfirmListener listener = null;

    /**
     * 创建退游弹窗
     *
     * @param recommendGameIds 推荐的游戏ID
     */
    public QuitConfirmDialog(Context context, int action, List<String> recommendGameIds, String source,
                  String extra, ConfirmListener listener) {
        this(context, android.R.style.Theme_Dialog);
        // action still holds its initializer 1 here, so the condition is always true and the
        // argument always replaces it; e.g. passing 5 yields 5.
        if (this.action == 1 || this.action == 2) {
            this.action = action;
        }
        // A null or empty list leaves items empty, so the view gets no recommendations.
        if (recommendGameIds != null && !recommendGameIds.isEmpty()) {
            items.addAll(recommendGameIds);
        }
        this.listener = listener;
        this.source = source;
    }

    public QuitConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The dialog closes before the listener runs, then the quit report is sent with the stored
     * action and source.
     */
    @Override
    public void onQuitRequested() {
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
        new EventReporter().report((byte) 3, (byte) action,
                source, (byte) 1);
    }

    @Override
    public void onGameSelected(String gameId) {
        if (listener != null) {
            listener.onShare(gameId);
        }
        // The listener is notified regardless, but the selection is only reported when
        // AdConfigHolder knows the game.
        GameInfo gameInfo = AdConfigHolder.getGameInfo(gameId);
        if (gameInfo != null) {
            new EventReporter()
                    .report((byte) 2, (byte) getAction(),
                            gameInfo.getName(), (byte) 1);
        }
    }

    /**
     * Returns the live list, so changes by the caller alter the dialog's own items.
     */
    @Override
    @NonNull
    public List<String> getGames() {
        return items;
    }

    @Override
    public void onDismissRequested() {
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
        new EventReporter().report((byte) 4, (byte) action
                , source,
                (byte) 1);
    }

    public int getAction(){
        return this.action;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires requestFeature before setContentView, so the title bar is removed
        // before the content is set below.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            //去掉Dialog的TitleBar
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // This dialog serves as both host and game provider; width comes from getAdWidth and
        // height from getLayoutWidth.
        QuitGameDialog dialogView = new QuitGameDialog(this, this);
        setContentView(dialogView.getRootView(),
                new ViewGroup.LayoutParams(dialogView.getAdWidth(),
                        dialogView.getLayoutWidth()));
        // Views are bound only after the root view has been attached to the dialog.
        dialogView.bindViews();
    }

    @Override
    public void show() {
        super.show();
        // Reported after super.show, once per show call.
        new EventReporter().report((byte) 1, (byte) action,
                source, (byte) 1);
    }
}
