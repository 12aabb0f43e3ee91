package com.cmcm.cmgame.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.CmRelatedGameBean;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameLaunchReport;
import com.cmcm.cmgame.ui.dialog.QuitConfirmDialog;
import com.cmcm.cmgame.ui.dialog.QuitRecommendDialog;
import com.cmcm.cmgame.utils.AppEnv;
import com.cmcm.cmgame.utils.GameClickHelper;
import com.obtezo.gamecenter.module.mine.setting.FeedbackManager;

import java.util.ArrayList;
import java.util.List;

import app.ad.AdConfigHolder;
import app.config.GameDataCache;
import app.menu.MoreMenuPopup;

/**
 * The SDK's game screen: plays a mini game's H5 page in a full-screen web view. With the SDK's
 * game menu on, a button at the top right opens the more menu (MoreMenuPopup); leaving the game
 * asks first (QuitConfirmDialog, or QuitRecommendDialog when games are to be recommended) when the
 * SDK's quit-confirm setting is on.
 */
public class H5GameActivity extends Activity {

    public static final String EXTRA_GAME_ID = "ext_game_id";
    public static final String EXTRA_GAME_NAME = "ext_name";
    public static final String EXTRA_GAME_URL = "ext_url";

    /** The listener of the game being launched; kept for the screen that opens next. */
    public static GameLaunchReport.LaunchListener launchListener;

    public WebView webView;
    public String gameId;
    public String gameName;
    public String gameUrl;
    /** Whether the reward of a finished reward video is still to be cleared (ads read and reset it). */
    public boolean clearTTRewardFlag;
    public ImageView moreButton;
    public MoreMenuPopup moreMenu;
    public Dialog quitDialog;

    /**
     * Opens the game's page. Nothing opens without a context, a game or a page URL.
     */
    public static void showGameWithGameInfo(Context context, GameInfo gameInfo, GameLaunchReport.LaunchListener listener) {
        if (context == null || gameInfo == null || gameInfo.getH5Game() == null
                || TextUtils.isEmpty(gameInfo.getH5Game().getH5_game_url())) {
            return;
        }
        launchListener = listener;
        Intent intent = new Intent(context, H5GameActivity.class);
        intent.putExtra(EXTRA_GAME_ID, gameInfo.getGameId());
        intent.putExtra(EXTRA_GAME_NAME, gameInfo.getName());
        intent.putExtra(EXTRA_GAME_URL, gameInfo.getH5Game().getH5_game_url());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        gameId = intent.getStringExtra(EXTRA_GAME_ID);
        gameName = intent.getStringExtra(EXTRA_GAME_NAME);
        gameUrl = intent.getStringExtra(EXTRA_GAME_URL);

        FrameLayout root = new FrameLayout(this);
        webView = new WebView(this);
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (AppEnv.isShowGameMenu()) {
            moreButton = new ImageView(this);
            moreButton.setImageResource(R.drawable.cmgame_sdk_ic_more);
            int size = (int) (40 * getResources().getDisplayMetrics().density);
            int margin = (int) (8 * getResources().getDisplayMetrics().density);
            FrameLayout.LayoutParams place = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
            place.setMargins(0, margin, margin, 0);
            root.addView(moreButton, place);
            // The icon has no picture: an unclickable "更多" word lies over the button, and a tap falls through to the button
            TextView word = new TextView(this, null, 0, R.style.zy_icon_word);
            word.setText(R.string.icon_word_more);
            root.addView(word, new FrameLayout.LayoutParams(place));
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreMenu();
                }
            });
        }
        setContentView(root);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(gameUrl)) {
            webView.loadUrl(gameUrl);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        quitGame();
    }

    /** Opens the more menu under its button: refresh, feedback, login and exit act on this screen. */
    public void showMoreMenu() {
        moreMenu = new MoreMenuPopup(this);
        moreMenu.setListener(new MoreMenuPopup.MenuListener() {
            @Override
            public void onLogin() {
                PhoneLoginActivity.start(H5GameActivity.this, 0);
            }

            @Override
            public void onFeedback() {
                FeedbackManager.Companion.getInstance().openFeedback();
            }

            @Override
            public void onRefresh() {
                webView.reload();
            }

            @Override
            public void onExit() {
                quitGame();
            }
        });
        moreMenu.measureContent();
        moreMenu.showAsDropDown(moreButton, moreButton.getWidth() - moreMenu.getContentWidth(), 0);
        moreMenu.slideTo(1);
    }

    /**
     * Leaves the game; with the SDK's quit-confirm setting on, the quit dialog asks first and offers
     * the games related to this one that the game list knows.
     */
    public void quitGame() {
        if (!AppEnv.isQuitGameConfirmFlag()) {
            finish();
            return;
        }
        final List<GameInfo> games = new ArrayList<>();
        List<String> gameIds = new ArrayList<>();
        List<CmRelatedGameBean> related = AdConfigHolder.getRelatedGames(gameId);
        if (related != null) {
            for (CmRelatedGameBean bean : related) {
                GameInfo game = GameDataCache.findGame(bean.getGameId());
                if (game != null) {
                    games.add(game);
                    gameIds.add(game.getGameId());
                }
            }
        }
        if (AppEnv.isQuitGameConfirmRecommend()) {
            QuitRecommendDialog dialog = new QuitRecommendDialog(this) {
                @Override
                public void onClick(View view) {
                    super.onClick(view);
                    if (view.getId() == R.id.cmgame_sdk_tv_quit_btn) {
                        finish();
                    }
                }
            };
            dialog.gameId = gameId;
            dialog.games = games;
            quitDialog = dialog;
        } else {
            quitDialog = new QuitConfirmDialog(this, 1, gameIds, gameName, "", new QuitConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    finish();
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onShare(String selectedGameId) {
                    GameClickHelper.handleClick(GameDataCache.findGame(selectedGameId), null);
                }
            });
        }
        quitDialog.show();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    public boolean getClearTTRewardFlag() {
        return clearTTRewardFlag;
    }

    public void setClearTTRewardFlag(boolean clearTTRewardFlag) {
        this.clearTTRewardFlag = clearTTRewardFlag;
    }
}
