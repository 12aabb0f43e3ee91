/*
 * Entry point for pinning a home-screen shortcut for an AdRequest. createShortcut first registers
 * the id with GameShortcutManager and records the click. It then stops with a settings tip when
 * the launcher is unsupported, or with a no-network tip when no icon drawable was supplied.
 * Otherwise it builds ShortcutData and asks ShortcutPinner to pin it.
 */
package com.cmcm.cmgame.shortcut.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gameshortcut.activity.GameShortcutDelegateActivity;

import app.log3.Log2;
import app.model2.AdRequest;
import autostart.LauncherSupport;
import shortcut.pin.ShortcutData;
import shortcut.pin.ShortcutPinner;

/**
 * 类名：ShortcutCreateInvoker
 * 描述：创建快捷方式的入口
 */
public class ShortcutCreateInvoker {
    
    /**
     * 打开快捷方式设置页面
     */
    public void openShortcutSettings(Context context) {
        ShortcutPinner shortcutPinner = ShortcutPinner.getInstance();
        shortcutPinner.init(context);
    }

    /**
     * The pending id and the click record are written before any check, so they stay even on an
     * early return, and ShortcutNotifyHandler then treats the game as already created.
     */
    public void createShortcut(@NonNull Context context, @NonNull AdRequest adInfo, Drawable drawable) {
        // 将游戏Id写入缓存，以便在收到回调时执行后续步骤
        GameShortcutManager.getInstance().addPendingGame(adInfo.getPostIdHash());
        // 记录用户主动点击创建快捷方式行为
        new ShortcutClickRecorder().recordClick(adInfo.getPostIdHash());
        
        if (!isLauncherSupported(context)) {
            openShortcutSettings(context);
            Toast.makeText(context, R.string.cmgame_sdk_create_game_shortcut_open_setting_tips, Toast.LENGTH_LONG).show();
            return;
        }
        
        if (drawable == null) {
            Toast.makeText(context, R.string.cmgame_sdk_fail_no_network, Toast.LENGTH_SHORT).show();
            return;
        }
        
        // 构建创建快捷方式的数据
        ShortcutData.ShortcutDataBuilder builder = new ShortcutData.ShortcutDataBuilder(context,
                adInfo.getPostIdHash());
        // The shortcut id is getPostIdHash, the same key given to addPendingGame, so the pinner's
        // later event matches the pending entry; getCodeId is used for both labels.
        builder.setDrawable(drawable)
                .setIntent2(GameShortcutDelegateActivity.createIntent(context, adInfo))
                .setEnabled(true)
                .setLongLabel2(adInfo.getCodeId())
                .setShortLabel2(adInfo.getCodeId());
        ShortcutData shortcutData = builder.build();
        
        // 执行创建
        try {
            ShortcutPinner.getInstance().requestPin(context, shortcutData);
        } catch (Exception e) {
            Log2.warn("GameShortcutCreateInvoker", "创建快捷方式异常", e);
        }
    }
    
    public boolean isLauncherSupported(Context context) {
        // A launcher version of -1 means unsupported; any other value allows pinning.
        return -1 != LauncherSupport.getLauncherVersion(context);
    }
}
