/*
 * Process-wide singleton that tracks shortcut ids waiting for a pin result and listens to
 * ShortcutPinner events. addPendingGame registers the listener and then remembers the id. When the
 * pinner reports an event for a remembered id, the id is dropped, a success toast is shown and
 * action 26 is reported with the event's source. A failed pin result calls the pinner's init and
 * shows the open-settings tip.
 */
package com.cmcm.cmgame.shortcut.core;

import android.content.Context;
import android.widget.Toast;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.utils.AppEnv;
import com.cmcm.cmgame.utils.Singleton;

import java.util.HashSet;
import java.util.Set;

import shortcut.pin.NoOpShortcutListener;
import shortcut.pin.ShortcutListener;
import shortcut.pin.ShortcutPinner;
import report.ActionReporter;

/**
 * 类名：GameShortcutManager
 * 描述：监听添加结果，并上报
 */
public class GameShortcutManager {
    public static final Singleton<GameShortcutManager> FACTORY = new Singleton<GameShortcutManager>() {
        @Override
        public GameShortcutManager create() {
            return new GameShortcutManager();
        }
    };
    
    public static GameShortcutManager getInstance() {
        return FACTORY.get();
    }
    
    public Set<String> pendingGameIds = new HashSet<>();
    public ShortcutListener shortcutListener = new NoOpShortcutListener() {
        @Override
        public void onShortcutEvent(String shortcutId, String source, String fakeParam) {
            // remove returns true only for an id that is still pending, so a repeated event for
            // the same id after one add is ignored.
            if (pendingGameIds.remove(shortcutId)) {
                Toast.makeText(AppEnv.getContext(), R.string.cmgame_sdk_create_game_shortcut_create_success_tips,
                        Toast.LENGTH_SHORT).show();
                createShortcut(source);
            }
        }
    
        @Override
        public void onPinResult(boolean success) {
            if (!success) {
                Context context = AppEnv.getContext();
                ShortcutPinner.getInstance().init(context);
                Toast.makeText(context, R.string.cmgame_sdk_create_game_shortcut_open_setting_tips, Toast.LENGTH_LONG)
                        .show();
            }
        }
    };
    
    /**
     * 注册监听，并记录等待写入的游戏
     */
    public void addPendingGame(String shortcutGameId) {
        registerListener();
        pendingGameIds.add(shortcutGameId);
    }
    
    public final void registerListener() {
        ShortcutPinner shortcutPinner = ShortcutPinner.getInstance();
        shortcutPinner.addListener(shortcutListener);
    }
    
    /**
     * Only reports action 26 tagged with the given source; it does not pin anything itself.
     */
    public final void createShortcut(String source) {
        new ActionReporter()
                .setSource(source)
                .setAction(26)
                .report();
    }
}
