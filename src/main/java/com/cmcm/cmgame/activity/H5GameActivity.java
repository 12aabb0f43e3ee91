package com.cmcm.cmgame.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.cmfor;

/**
 * The SDK's game screen: plays a mini game's H5 page in a full-screen web view.
 */
public class H5GameActivity extends Activity {

    public static final String EXTRA_GAME_ID = "ext_game_id";
    public static final String EXTRA_GAME_NAME = "ext_name";
    public static final String EXTRA_GAME_URL = "ext_url";

    /** The listener of the game being launched; kept for the screen that opens next. */
    public static cmfor.cmdo_2 launchListener;

    public WebView webView;
    public String gameId;
    public String gameName;
    public String gameUrl;
    /** Whether the reward of a finished reward video is still to be cleared (ads read and reset it). */
    public boolean clearTTRewardFlag;

    /**
     * Opens the game's page. Nothing opens without a context, a game or a page URL.
     */
    public static void showGameWithGameInfo(Context context, GameInfo gameInfo, cmfor.cmdo_2 listener) {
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
        super.onBackPressed();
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
