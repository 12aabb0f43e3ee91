/*
 * Decides, for one game in one activity, whether to show the create-shortcut dialog.
 * checkShortcutState must run first: it stamps the start time and, on a worker thread, loads
 * whether a record is stored for this game and whether shortcut permissions are granted.
 * shouldShowDialog then requires that start time, the permissions, no earlier showing, the
 * configured delay having passed, valid shortcut info and no earlier create click.
 * showNotification displays the cached info and stores a record, which a later checkShortcutState
 * reads back as already shown.
 */
package com.cmcm.cmgame.shortcut.core;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.cmcm.cmgame.shortcut.dialog.CreateShortcutDialog;
import com.cmcm.cmgame.utils.ThreadUtils;

import app.model2.AdRequest;
import app.model2.StatusRecord;

/**
 * 类名：ShortcutNotifyHandler
 * 描述：显示创建快捷方式通知的条件判断
 */
public class ShortcutNotifyHandler {
    // 开始检测的时间
    public long lastCheckTime;
    // 是否展示过
    public boolean shown;
    // 是否可以展示
    public boolean canNotify;
    
    // 需要校验的游戏id
    public String gameId;
    // 等待展示的信息
    public AdRequest pendingInfo;
    // 页面
    public Activity activity;

    /**
     * Created on first display and reused after that.
     */
    public CreateShortcutDialog dialog;
    
    public ShortcutNotifyHandler(@NonNull Activity activity, @NonNull String gameId) {
        this.activity = activity;
        this.gameId = gameId;
    }
    
    @WorkerThread
    public final StatusRecord loadStoredInfo() {
        return GameShortcutStore.getInstance().getRecord(gameId);
    }
    
    public final void recordShortcutAsync() {
        ThreadUtils.execute(new ThreadUtils.NamedRunnable("GameShortcutNotifyHandler") {
            @Override
            public void run() {
                GameShortcutStore.getInstance().saveRecord(gameId);
            }
        });
    }

    public boolean shouldShowDialog() {
        if (lastCheckTime <= 0) {
            // 尚未开始检测
            return false;
        }

        if (!canNotify) {
            // 需要权限却没有权限
            return false;
        }
        
        if (shown) {
            // 已展示过
            return false;
        }
        
        long configTime = getConfigInterval();
        // With a 3600 s config (3600000 ms) and checking started at T, calls up to and including
        // T+3600000 ms return false; a zero config only needs the clock to move past T.
        if (System.currentTimeMillis() - lastCheckTime <= configTime) {
            // 校验间隔
            return false;
        }

        // 游戏信息
        pendingInfo = loadShortcutInfo();
        
        // pendingInfo is cached before this check and is what showNotification later displays.
        if (!isInfoValid(pendingInfo)) {
            return false;
        }
        
        // 应该通知
        return !isShortcutCreated(pendingInfo);
    }

    public boolean hasShortcutPermissions(Context activity) {
        if(activity == null) {
            return false;
        }
        return ShortcutChecker.hasAllPermissions(activity);
    }

    public boolean isShortcutCreated(AdRequest adInfo) {
        // Counts as created once the create button has been clicked for this id, whatever the
        // launcher did.
        return new ShortcutClickRecorder().isClicked(adInfo.getPostIdHash());
    }

    public void showNotification() {
        if (pendingInfo == null) {
            return;
        }
        displayDialog(pendingInfo);
        // shown is set only in memory here; the stored record is what makes later
        // checkShortcutState calls set it too.
        shown = true;
        recordShortcutAsync();
    }

    public final boolean isInfoValid(AdRequest pendingInfo) {
        return pendingInfo != null && pendingInfo.isValid();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final void displayDialog(AdRequest adInfo) {
        if (dialog == null) {
            dialog = new CreateShortcutDialog(activity);
        }
        dialog.showShortcut(adInfo);
    }

    public void checkShortcutState() {
        lastCheckTime = System.currentTimeMillis();
        ThreadUtils.execute(new ThreadUtils.NamedRunnable("GameShortcutNotifyHandler") {
            @Override
            public void run() {
                StatusRecord record = loadStoredInfo();
                // Any stored record, whatever its time, counts as already shown.
                shown = record != null;
                // 有权限
                canNotify = hasShortcutPermissions(activity);
            }
        });
    }
    
    public final long getConfigInterval() {
        return ShortcutConfigManager.getInstance().getConfigTime();
    }
    
    public final AdRequest loadShortcutInfo() {
        return ShortcutConfigManager.getInstance().getShortcutInfo(gameId);
    }
}
