/*
 * Singleton over ShortcutDbHelper that reads and writes one StatusRecord per game id.
 * ShortcutNotifyHandler writes a record after showing the create-shortcut dialog, and both calls
 * do database work on worker threads.
 */
package com.cmcm.cmgame.shortcut.core;

import androidx.annotation.WorkerThread;

import com.cmcm.cmgame.utils.AppEnv;
import com.cmcm.cmgame.utils.Singleton;

import app.model2.StatusRecord;
import cache.shortcut.ShortcutDbHelper;

/**
 * 类名：GameShortcutStore
 * 描述：记录游戏快捷方式状态
 */
public class GameShortcutStore {
    public static final Singleton<GameShortcutStore> FACTORY = new Singleton<GameShortcutStore>() {
        @Override
        public GameShortcutStore create() {
            return new GameShortcutStore();
        }
    };
    
    public static GameShortcutStore getInstance() {
        return FACTORY.get();
    }
    
    public final ShortcutDbHelper store;
    
    @WorkerThread
    public StatusRecord getRecord(String gameId) {
        return store.queryByGameId(gameId);
    }
    
    @WorkerThread
    public void saveRecord(String gameId) {
        // The record holds the game id, the current time in milliseconds and the fixed value 1.
        StatusRecord record = new StatusRecord(gameId, System.currentTimeMillis(), 1);
        store.save(record);
    }

    public GameShortcutStore() {
        this.store = new ShortcutDbHelper(AppEnv.getContext());
    }
}
