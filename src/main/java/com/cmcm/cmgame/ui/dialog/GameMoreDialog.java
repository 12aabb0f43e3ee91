/*
 * Bottom-anchored dialog that offers sharing, feedback, reload, account binding and a home-screen
 * shortcut for one game. onCreate sets up the window and calls loadRecommendGames, which resolves
 * the current gameId through GameDataCache using a one-element GameIdList. On a non-empty result,
 * the first GameInfo replaces gameName and gameId, and bindGame fills the views and wires every
 * button to onClick. onClick dispatches by view ID to CmShare, the ShareListener callbacks, a
 * cancel report or createShortcut, then dismisses. bindGame relies on findViewById, so it only
 * works after setContentView.
 */
package com.cmcm.cmgame.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.shortcut.core.ShortcutChecker;
import com.cmcm.cmgame.shortcut.core.ShortcutCreateInvoker;
import com.cmcm.cmgame.common.view.CmGameRoundImageView;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.sharelib.CmShare;
import com.cmcm.cmgame.sharelib.CmShareBean;
import com.cmcm.cmgame.sharelib.gamemoneysdk_share_info;
import com.cmcm.cmgame.utils.AppEnv;
import com.cmcm.cmgame.utils.CacheUtils;
import com.cmcm.cmgame.utils.ListUtils;

import java.util.List;

import app.config.GameDataCache;

import app.model2.AdRequest;

import ui.image.ImageLoaderHelper;

import report.ActionReporter;

import account.session.SessionManager;

/**
 * 游戏的更多操作弹窗。
 */
public class GameMoreDialog extends Dialog implements View.OnClickListener {

    /**
     * Starts as the constructor argument and is overwritten with the resolved game's ID once
     * loading succeeds; sharing, reports and the shortcut URI all read it.
     */
    public String gameId;
    /**
     * May be null; every use in onClick checks for null first.
     */
    public ShareListener listener;
    /**
     * Set by bindGame; createShortcut takes the shortcut icon from its drawable, so it must not
     * run before bindGame.
     */
    public CmGameRoundImageView iconView;
    /**
     * Stays null until the load callback sets it; used as the shortcut label and in the shortcut
     * click report.
     */
    public String gameName;

    /**
     * The action is the scene code passed to CmShare and the share reports; getShareParam only
     * builds parameters when it lies in 100002..200000.
     */
    public GameMoreDialog(Activity context, String gameId, int action) {
        super(context, R.style.cmgamesdk_dialog);
        this.gameId = gameId;
        this.action = action;
    }

    /**
     * Static accessors let helpers such as GameIdList read or set fields; the update methods
     * return the value they stored.
     */
    public static String getGameId(GameMoreDialog dialog) {
        return dialog.gameId;
    }

    public static String updateGameId(GameMoreDialog dialog, String gameId) {
        dialog.gameId = gameId;
        return gameId;
    }

    public static void showGame(GameMoreDialog dialog, GameInfo gameInfo) {
        dialog.bindGame(gameInfo);
    }

    public static String updateGameName(GameMoreDialog dialog, String gameName) {
        dialog.gameName = gameName;
        return gameName;
    }

    /**
     * Only actions from 100002 to 200000 inclusive get parameters; all others get "". For example,
     * action 100005 gives "app_id=<id>&scene_id=100005&parent_uid=<uid>&timestamp=<ms>". The
     * values are not URL-encoded.
     */
    public final String getShareParam(int action) {
        if (action >= 100002 && action <= 200000) {
            StringBuilder sb = new StringBuilder();
            sb.append("app_id=").append(AppEnv.getAppId());
            sb.append("&scene_id=").append(action);
            sb.append("&parent_uid=").append(AppEnv.getUid());
            // The timestamp is read on each call, so every share click gets a fresh value.
            sb.append("&timestamp=").append(System.currentTimeMillis());
            return sb.toString();
        }
        return "";
    }

    @VisibleForTesting
    public void createShortcut() {
        // The click is reported before the shortcut request is made.
        reportShortcutClick();
        AdRequest adRequest = new AdRequest("", gameName,
                String.format("cfgame://game?game_id=%s", gameId));
        // Whatever image iconView shows at this moment becomes the shortcut icon.
        new ShortcutCreateInvoker().createShortcut(getContext(), adRequest, iconView.getDrawable());
    }

    /**
     * Scene code, cast or passed as-is to CmShare and CmShareBean.
     */
    public int action;
    public final void bindGame(GameInfo gameInfo) {
        iconView = findViewById(R.id.icon_image);
        ImageLoaderHelper.loadImage(getContext(), gameInfo.getIconUrlSquare(), iconView);
        ((TextView)findViewById(R.id.text_name)).setText(gameInfo.getName());
        ((TextView)findViewById(R.id.text_des)).setText(gameInfo.getSlogan());
        TextView numText = findViewById(R.id.text_num);
        // Online count is read from CacheUtils keyed by game ID, defaulting to 0;
        // QuitRecommendDialog writes the same keys.
        int num = CacheUtils.getInt(gameInfo.getGameId(), 0);
        numText.setText(String.format(getContext().getResources().getString(R.string.cmgame_sdk_format_online_num), num));

        String userId = String.valueOf(SessionManager.getInstance().getUid2());
        ((TextView)findViewById(R.id.text_uid)).setText("用戶: " + userId);

        TextView bindText = findViewById(R.id.text_bind);

        // Every control routes to onClick, which dismisses the dialog after handling any of them.
        findViewById(R.id.share_wechat_friend_ly).setOnClickListener(this);
        findViewById(R.id.share_wechat_friend_circle_ly).setOnClickListener(this);
        findViewById(R.id.share_qq_friend_ly).setOnClickListener(this);
        findViewById(R.id.share_qzone_ly).setOnClickListener(this);
        findViewById(R.id.layout_feedback).setOnClickListener(this);
        findViewById(R.id.layout_reload).setOnClickListener(this);
        findViewById(R.id.layout_bind).setOnClickListener(this);
        findViewById(R.id.butn_cancel).setOnClickListener(this);

        // 分享开关判断
        if (!AppEnv.isShareEnabled()) {
            // With sharing off, the divider, title and share group are hidden, so their click
            // handlers cannot be reached.
            findViewById(R.id.line_share).setVisibility(View.GONE);
            findViewById(R.id.share_title).setVisibility(View.GONE);
            findViewById(R.id.share_group).setVisibility(View.GONE);
        } else {
            // With sharing on, the share panel is reported with status "1"; the cancel button
            // later reports status "3" with the same game and action.
            CmShareBean cmShareBean = new CmShareBean();
            cmShareBean.setGameId(gameId);
            cmShareBean.setAction(action);
            new gamemoneysdk_share_info().reportShareAction(cmShareBean, "1");
        }

        //登录开关判断
        if (!AppEnv.isLoginEnabled()) {
            // With login off, the bind row is hidden and its text is left unset.
            findViewById(R.id.layout_bind).setVisibility(View.GONE);
        } else {
            //按是否已登录显示文案
            String phoneBindNum = CacheUtils.getString("key_masked_mobile", "");
            // An empty cached masked mobile shows the login label; any stored value shows the
            // logged-in label.
            bindText.setText(TextUtils.isEmpty(phoneBindNum) ? R.string.cmgame_sdk_item_login : R.string.cmgame_sdk_item_logged);

        }
        // Runs last so the shortcut button reflects current permissions each time the game is
        // bound.
        updateShortcutButton();
    }

    @VisibleForTesting
    public void loadGames(@NonNull List<String> games, GameDataCache.GamesCallback callback) {
        // Thin wrapper over GameDataCache, kept overridable so tests can supply games without the
        // cache.
        GameDataCache.resolveGames(games, callback);
    }

    public final void updateShortcutButton() {
        View createShortcut = findViewById(R.id.create_shortcut_btn);
        // Shown only when every shortcut permission is granted; INVISIBLE keeps the button's space
        // in the layout, and the listener set below is harmless because invisible views get no
        // clicks.
        createShortcut.setVisibility(
                ShortcutChecker.hasAllPermissions(getContext()) ? View.VISIBLE
                : View.INVISIBLE);
        createShortcut.setOnClickListener(this);

    }

    public final void reportShortcutClick() {
        // Event ID 23 marks a shortcut click, tagged with the current game name.
        new ActionReporter()
                .withGameName(gameName)
                .withEventId(23)
                .report();
    }

    /**
     * 加载当前游戏的信息
     */
    public final void loadRecommendGames() {
        // Capacity 1 matches the single ID the list is seeded with.
        List<String> recommendGames = new GameIdList(this, 1);

        loadGames(recommendGames, new GameDataCache.GamesCallback() {
            @Override
            public void onGamesLoaded(List<GameInfo> games) {
                // Only a non-empty result binds the views; otherwise they keep their layout
                // defaults.
                if (ListUtils.isNotEmpty(games)) {
                    GameInfo gameInfo = games.get(0);
                    // Name and ID are replaced before bindGame so the share bean and later
                    // shortcut use the resolved values.
                    gameName = gameInfo.getName();
                    gameId = gameInfo.getGameId();
                    bindGame(gameInfo);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_wechat_friend_ly) {
            new CmShare()
                    .with(getContext())
                    .action(action)
                    .gameId(gameId)
                    .extParam(getShareParam(action))
                    .type(CmShare.SHARE_TYPE.SEND_WEB)
                    .media(CmShare.SHARE_MEDIA.WEIXIN)
                    .to();
            // Only the two WeChat branches notify onShareComplete, right after handing the share
            // to CmShare.
            if(listener != null) {
                listener.onShareComplete();
            }
        }
        if (v.getId() == R.id.share_wechat_friend_circle_ly) {
            new CmShare()
                    .with(getContext())
                    .action(action)
                    .gameId(gameId)
                    .extParam(getShareParam(action))
                    .type(CmShare.SHARE_TYPE.SEND_WEB)
                    .media(CmShare.SHARE_MEDIA.WEIXIN_CIRCLE)
                    .to();
            if(listener != null) {
                listener.onShareComplete();
            }
        }
        if (v.getId() == R.id.share_qq_friend_ly) {
            new CmShare()
                    .with(getContext())
                    .action(action)
                    .gameId(gameId)
                    .extParam(getShareParam(action))
                    .type(CmShare.SHARE_TYPE.SEND_WEB)
                    .media(CmShare.SHARE_MEDIA.QQ)
                    .to();
        }
        if (v.getId() == R.id.share_qzone_ly) {
            new CmShare()
                    .with(getContext())
                    .action(action)
                    .gameId(gameId)
                    .extParam(getShareParam(action))
                    .type(CmShare.SHARE_TYPE.SEND_WEB)
                    .media(CmShare.SHARE_MEDIA.QZONE)
                    .to();
        }
        if (v.getId() == R.id.layout_feedback) {
            if(listener != null) {
                listener.onFeedback();
            }
        }
        if (v.getId() == R.id.layout_reload) {
            if(listener != null) {
                listener.onReload();
            }
        }
        if (v.getId() == R.id.layout_bind) {
            if(listener != null) {
                listener.onBind();
            }
        }

        if (v.getId() == R.id.butn_cancel) {
            // The cancel report is gated on the same share switch as the status "1" report in
            // bindGame, so the two stay paired.
            if (AppEnv.isShareEnabled()) {
                CmShareBean cmShareBean = new CmShareBean();
                cmShareBean.setGameId(gameId);
                cmShareBean.setAction(action);
                new gamemoneysdk_share_info().reportShareAction(cmShareBean, "3");
            }
        }
        if (v.getId() == R.id.create_shortcut_btn) {
            createShortcut();
        }
        // Reached for every click, including shares and shortcut creation, so the dialog always
        // closes.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.cmgame_sdk_dialog_game_more_list);
        setCanceledOnTouchOutside(false);
        Window win = getWindow();
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full width, content height, and bottom gravity make the dialog sit as a sheet at the
        // bottom of the screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // This later call wins over the earlier false, so touching outside does cancel the dialog.
        setCanceledOnTouchOutside(true);

        // Loading starts only after setContentView, because the callback's bindGame looks views up
        // by ID.
        loadRecommendGames();
    }

    @Override
    public void show() {
        super.show();
    }


    /**
     * Receives the dialog's non-share actions; onShareComplete fires only for the WeChat targets.
     */
    public interface ShareListener {
        void onShareComplete();

        void onFeedback();

        void onReload();

        void onBind();
    }

    /**
     * Null clears the listener; callbacks then become no-ops.
     */
    public void setListener(ShareListener listener) {
        this.listener = listener;
    }
}
