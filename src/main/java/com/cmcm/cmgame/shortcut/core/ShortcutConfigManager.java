/*
 * Turns the cloud-config section section_sdk_shortcut into shortcut descriptions for each game.
 * loadConfig reads the comma-separated section names from the configs key and, for each name, its
 * type, game list, icon and title, replacing the whole map and the config time under the lock. A
 * FlagManager listener only marks the data dirty, so the next getShortcutInfo or getConfigTime
 * reloads before it reads. getShortcutInfo maps a game id to its section, falls back to default,
 * and builds an AdRequest from that section.
 */
package com.cmcm.cmgame.shortcut.core;

import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import app.config.GameDataCache;
import flag.FlagManager;
import app.model2.AdRequest;
import app.provider.FlagResolver;
import cloudconfig.ConfigFacade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类名：ShortcutConfigManager
 * 描述：管理创建快捷方式弹窗相关配置
 */
public class ShortcutConfigManager {
    /**
     * Created lazily with double-checked locking; volatile lets other threads see the fully built
     * instance.
     */
    public static volatile ShortcutConfigManager instance;
    
    public Map<String, ShortcutSection> sections = new HashMap<>();
    public long configTime = 0;
    /**
     * Guards sections and configTime; the zero-length array serves only as a monitor.
     */
    public final Byte[] lock = new Byte[0];
    public boolean dirty = false;
    /**
     * Any flag change, whatever its reason or active state, just sets dirty; resolveFlag always
     * returns false.
     */
    public FlagResolver configChangeListener = new FlagResolver() {
        @Override
        public boolean resolveFlag(int reason, boolean active) {
            dirty = true;
            return false;
        }
    };
    
    /**
     * The listener is registered before the first load, so changes that arrive after construction
     * mark the data dirty.
     */
    public ShortcutConfigManager() {
        FlagManager.getInstance().registerListener(configChangeListener);
        loadConfig();
    }
    
    public static ShortcutConfigManager getInstance() {
        if (instance == null) {
            synchronized (ShortcutConfigManager.class) {
                if (instance == null) {
                    instance = new ShortcutConfigManager();
                }
            }
        }
        return instance;
    }
    
    public AdRequest getShortcutInfo(String gameId) {
        if (TextUtils.isEmpty(gameId)) {
            return null;
        }
        reloadIfDirty();
        synchronized (lock) {
            String sectionName = findSectionKey(gameId);
            if (TextUtils.isEmpty(sectionName)) {
                return null;
            }
            ShortcutSection shortcutSection = sections.get(sectionName);
            if (shortcutSection == null) {
                return null;
            }
            return buildShortcutInfo(gameId, shortcutSection);
        }
    }
    
    public final AdRequest buildShortcutInfo(String gameId, ShortcutSection shortcutSection) {
        String gameIcon = null;
        String jumpUrl = shortcutSection.type;
        String gameName = null;
        if (TextUtils.equals(jumpUrl, "game")) {
            jumpUrl = String.format("cfgame://game?game_id=%s", gameId);
            GameInfo gameInfo = GameDataCache.findGame(gameId);
            if (gameInfo != null) {
                gameName = gameInfo.getName();
                gameIcon = gameInfo.getIconUrlSquare();
            }
        } else {
            gameName = shortcutSection.title;
            gameIcon = shortcutSection.iconUrl;
        }
        return new AdRequest(gameIcon, gameName, jumpUrl);
    }
    
    public final void reloadIfDirty() {
        if (dirty) {
            loadConfig();
        }
    }
    
    public long getConfigTime() {
        reloadIfDirty();
        synchronized (lock) {
            return configTime;
        }
    }
    
    /**
     * 获取游戏在哪一个分组
     * 当存在多个配置项都包含该游戏id时，取最后一个
     */
    public final String findSectionKey(String gameId) {
        String gameSection = null;
        for (Map.Entry<String, ShortcutSection> sectionEntry : sections.entrySet()) {
            List<String> gameIds = sectionEntry.getValue().gameIds;
            // Lists come from splitting the config string, so "a,b" gives [a, b]; when several
            // sections list the id, the one visited last in HashMap iteration wins.
            if (gameIds != null && gameIds.contains(gameId)) {
                gameSection = sectionEntry.getKey();
            }
        }
        // default is used only when no section lists the id; without a default section the result
        // is null and getShortcutInfo returns null.
        if (TextUtils.isEmpty(gameSection) && sections.containsKey("default")) {
            // 无分组的游戏，使用默认分组
            return "default";
        } else {
            return gameSection;
        }
    }
    
    public final void clearSections() {
        sections.clear();
    }
    
    public final void loadConfig() {
        synchronized (lock) {
            // 重置数据
            clearSections();
            loadConfigTime();
    
            // 从云控读取所有分组名称
            String sectionString = ConfigFacade.getStringConfig(
                    3, "section_sdk_shortcut",
                    "configs",
                    "");
            // Empty names, as in "x,,y" or an empty configs value, are skipped, and so are
            // sections with no type.
            String[] sectionArray = sectionString.split(",");
            for (String section : sectionArray) {
                if (TextUtils.isEmpty(section)) {
                    continue;
                }
                
                // 读取类型
                String type = ConfigFacade.getStringConfig(
                        3, "section_sdk_shortcut", section, "");
                if (TextUtils.isEmpty(type)) {
                    continue;
                }
                // 读取游戏列表
                String gameItemsString = ConfigFacade.getStringConfig(
                        3, "section_sdk_shortcut",
                        section + "_games", "");
                // 读取图标和标题
                String icon = ConfigFacade.getStringConfig(
                        3, "section_sdk_shortcut",
                        section + "_icon", "");
                String title = ConfigFacade.getStringConfig(
                        3, "section_sdk_shortcut",
                        section + "_title", "");
                
                ShortcutSection shortcutSection = new ShortcutSection();
                shortcutSection.type = type;
                shortcutSection.iconUrl = icon;
                shortcutSection.title = title;
                // An empty _games value splits to one empty string, which never matches because
                // getShortcutInfo rejects empty ids.
                shortcutSection.gameIds = new ArrayList<>(Arrays.asList(gameItemsString.split(",")));
                
                sections.put(section, shortcutSection);
            }
            dirty = false;
        }
    }
    
    public final void loadConfigTime() {
        configTime = ConfigFacade.getLongConfig(
                3, "section_sdk_shortcut",
                "config_time", 0L);
        // The config value is in seconds and is stored in milliseconds, so 3600 becomes 3600000;
        // ShortcutNotifyHandler uses it as the delay before the prompt.
        configTime *= 1000L;
    }
    
    public static final class ShortcutSection {
        // 配置区生效的游戏列表
        public List<String> gameIds;
        // 配置区的类型，为game或跳转地址
        public String type;
        // 图标地址
        public String iconUrl;
        // 标题
        public String title;
    }
}
