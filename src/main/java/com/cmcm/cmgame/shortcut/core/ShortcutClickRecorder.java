package com.cmcm.cmgame.shortcut.core;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.utils.CacheUtils;

/**
 * 类名：ShortcutClickRecorder
 * 描述：记录点击创建快捷方式按钮的行为
 */
public class ShortcutClickRecorder {
    @NonNull
    public final String getClickedGames() {
        return CacheUtils.getString("click_create_shortcut_game", "");
    }
    
    /**
     * Stored value is a comma-joined list such as ",a,b". Matching is by whole comma-delimited entry.
     */
    public boolean isClicked(String gameId) {
        String joined = getClickedGames();
        return (joined + ",").contains("," + gameId + ",");
    }
    
    /**
     * Ids are appended only once; the stored string always begins with a comma.
     */
    public void recordClick(String gameId) {
        String joined = getClickedGames();
        if (!isClicked(gameId)) {
            CacheUtils.putString("click_create_shortcut_game", joined + "," + gameId);
        }
    }
}
