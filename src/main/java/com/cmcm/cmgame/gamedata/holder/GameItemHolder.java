/*
 * Binds one game tile: a name, an online count, and an icon that loads at most once per bind while
 * the tile is at least partly visible. Loading is tried right after bind through a main-thread
 * post, and again whenever ObserverRegistry notifies the registered listener; recycle unregisters
 * the listener and rearms loading. A tap starts the game either directly through GameClickHelper
 * or, when FirstPacketManager has a valid cache, after a preload behind a progress mask.
 * setReporter must be called before bind, because binding and reporting both read its label.
 */
package com.cmcm.cmgame.gamedata.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.activity.ActivityTracker;
import com.cmcm.cmgame.common.view.GameItemView;
import com.cmcm.cmgame.common.view.MaskLoadingView;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.ReportManager;
import com.cmcm.cmgame.utils.ActivityUtils;
import com.cmcm.cmgame.utils.CacheUtils;
import com.cmcm.cmgame.utils.FirstPacketManager;
import com.cmcm.cmgame.utils.GameClickHelper;
import com.cmcm.cmgame.utils.RandomUtils;
import com.cmcm.cmgame.utils.ViewUtils;

import app.data.CachedItem;
import app.event.ObserverRegistry;
import report.ActionReporter;
import stat.DeviceUtils;
import ui.image.ImageLoaderHelper;

public class GameItemHolder extends RecyclerView.ViewHolder {

    private ImageView iconView;
    private TextView nameView;
    private TextView onlineNumView;
    private MaskLoadingView maskView;
    private GameItemView gameItemView;
    private GameInfo gameInfo;
    /**
     * Grid coordinates used in reports; they start at 0 and keep their last value when a game has
     * no point.
     */
    private int pointX;
    private int pointY;
    private String themeName;
    private CachedItem reporter;
    /**
     * True while the icon still has to be loaded for the current bind; loadIcon clears it, and
     * bind and recycle set it.
     */
    private boolean needsRefresh = true;
    /**
     * Uses the main looper, so postIconLoad runs on the UI thread after the current pass.
     */
    private Handler handler;

    private ObserverRegistry.Listener loadCallback = new ObserverRegistry.Listener() {
        @Override
        public void onNotify() {
            // Ignores notifications that come before the first bind or after a bind with null
            // info.
            if (iconView == null || gameInfo == null) {
                return;
            }

            loadIcon();
        }
    };

    public GameItemHolder(@NonNull View itemView) {
        super(itemView);

        handler = new Handler(Looper.getMainLooper());

        iconView = itemView.findViewById(R.id.cmgame_sdk_gameIconIv);
        nameView = itemView.findViewById(R.id.cmgame_sdk_gameNameTv);
        onlineNumView = itemView.findViewById(R.id.cmgame_sdk_onlineNumTv);
        maskView = itemView.findViewById(R.id.mask_view);

        // The root view is cast to GameItemView, so this holder works only with a layout whose
        // root is that view.
        gameItemView = (GameItemView) itemView;
        pointX = 0;
        pointY = 0;
        themeName = "";
    }

    private void registerLoadCallback() {
        ObserverRegistry.getInstance().register(loadCallback);
    }

    private void reportGameStart() {
        // Sends the launch report, with the reporter's label as the tab, and then the list-click
        // report; both carry the stored coordinates and the theme.
        new ActionReporter().reportLaunch(3,
                gameInfo.getName(),
                pointX, pointY, ActionReporter.joinTags(gameInfo.getTypeTagList()),
                themeName, 0, 1, reporter.getLabel());

        //发送游戏上报消息
        ReportManager.getInstance().reportGameItemClick(gameInfo.getGameId(), "", gameInfo.getTypeTagList(), "hp_list", themeName, "v4", pointX, pointY);
    }

    private void playEntryEffect() {
        // Posted to the view's message queue, so the effect starts after the current bind has
        // finished.
        itemView.post(new Runnable() {
            @Override
            public void run() {
                gameItemView.playEntryEffect();
            }
        });
    }

    public void recycle() {
        // Unregistering stops notifications for a recycled tile, and resetting needsRefresh lets
        // the next bind load its own icon.
        unregisterLoadCallback();
        iconView.setImageBitmap(null);
        needsRefresh = true;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    private void postIconLoad() {
        // One attempt right after bind, for tiles that are already visible before any notification
        // arrives.
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadIcon();
            }
        });
    }

    private void bindGameItemView() {
        gameItemView.setGameInfo(gameInfo);
        gameItemView.setThemeName(themeName);
        gameItemView.setStyleVer("v4");
        gameItemView.setTabId(reporter.getLabel());

        // When the game has no point, pointX and pointY keep their previous values, which are 0 on
        // a fresh holder.
        Point point = gameInfo.getPoint();
        if (point != null) {
            pointX = point.x;
            pointY = point.y;
        }
        gameItemView.setRecycleViewIndexX(pointX);
        gameItemView.setRecycleViewIndexY(pointY);
    }

    private void unregisterLoadCallback() {
        ObserverRegistry.getInstance().unregister(loadCallback);
    }

    public void startGame(Context context) {
        // The start time and the event are recorded on every tap, before the in-progress check
        // below.
        ActivityTracker.getInstance().setLoadStartTime(System.currentTimeMillis());

        new DeviceUtils().reportEvent("section_home_game_loading", "a");

        // A mask that is shown and loading means a preload is already running, so the tap goes no
        // further.
        if (maskView.isShown() && maskView.isLoading()) {
            return;
        }

        FirstPacketManager manager = new FirstPacketManager(context);
        manager.setUrl(gameInfo.getH5Game().getH5_game_url());

        // Without preloading enabled or a valid cache, the game opens directly and the tracker
        // records that no preload finished.
        if (!manager.isEnabled() || !manager.isCacheValid()) {
            ActivityTracker.getInstance().setLoadFinished(false);
            ReportManager.ReportEntry reportEntry = new ReportManager.ReportEntry("hp_list", themeName, "v4", pointX, pointY);
            GameClickHelper.handleClick(gameInfo, reportEntry);
            return;
        }

        // 支持预加载
        manager.loadFirstPacket(gameInfo.getH5Game().getH5_game_url(), new FirstPacketManager.OnLoadFinishCallback() {
            @Override
            public void finish(boolean result) {
                // 隐藏loading框
                maskView.hide();

                ActivityTracker.getInstance().setLoadFinished(true);

                ReportManager.ReportEntry reportEntry = new ReportManager.ReportEntry("hp_list", themeName, "v4", pointX, pointY);
                GameClickHelper.handleClick(gameInfo, reportEntry);
            }

            @Override
            public void onProgress(final int progress) {
                new StringBuilder().append("onProgress: ").append(progress);
                // Progress updates are posted to the mask's queue, so setProgress runs on the UI
                // thread.
                maskView.post(new Runnable() {
                    @Override
                    public void run() {
                        maskView.setProgress(progress);
                    }
                });
            }
        });
    }

    public void bind(final GameInfo info) {
        // gameInfo is assigned before the null check, so after a null bind the listener sees null
        // info and skips loading.
        needsRefresh = true;
        this.gameInfo = info;
        if (info == null) {
            return;
        }

        nameView.setText(info.getName());
        // Reads the cached count, passing a random value from 10000 to 20000 as the second
        // argument, adds RandomUtils.randomOffset(50) and saves the result, so the next bind of
        // this game starts from the number shown now.
        int cachedOnlineNum = CacheUtils.getOnlineNum(info.getGameId(), RandomUtils.randomInRange(10000, 20000));
        int onlineNum = cachedOnlineNum + RandomUtils.randomOffset(50);
        //保存游戏在线人数
        CacheUtils.saveOnlineNum(info.getGameId(), onlineNum);
        onlineNumView.setText(String.format(onlineNumView.getResources().getString(R.string.cmgame_sdk_format_online_num), onlineNum));
        onlineNumView.setVisibility(View.VISIBLE);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(info.getName())) {
                    if (GameClickHelper.isFastClick()) {
                        return;
                    }
                    startGame(v.getContext());
                }

                GameItemHolder.this.reportGameStart();
            }
        });

        // The listener is registered as well as the posted load, so either path can load the icon;
        // needsRefresh lets only the first one that finds the tile visible go ahead.
        bindGameItemView();
        playEntryEffect();
        registerLoadCallback();
        postIconLoad();
    }

    public void setReporter(CachedItem reporter) {
        this.reporter = reporter;
    }

    private void loadIcon() {
        Context context = iconView.getContext();
        // Skips loading into an activity that is already destroyed.
        if (context instanceof Activity && ActivityUtils.isActivityDestroyed((Activity) context)) {
            return;
        }

        if (!needsRefresh) {
            return;
        }

        // Loads only when ViewUtils.isViewVisible reports the tile visible at the 0.1f threshold;
        // otherwise needsRefresh stays true for a later notification.
        if (!ViewUtils.isViewVisible(itemView, 0.1f)) {
            return;
        }

        // Cleared before loading, so later attempts for this bind return early.
        needsRefresh = false;

        ImageLoaderHelper.loadImageWithMode(context, gameInfo.getIconUrl(), iconView, R.drawable.cmgame_sdk_default_loading_game);
    }
}
