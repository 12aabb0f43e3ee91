/*
 * Two selectable modes, each pairing an int value with a display title.
 */
package com.obtezo.gamecenter.config;

import androidx.annotation.Nullable;

/**
 * 选择模式-枚举配置
 */
public enum SelectModeConfig {

    FULL_MODE(0, "完整模式"),
    BASIC_MODE(1, "基本模式");
    /**
     * 模式名称
     */
    public final String title;
    /**
     * 枚举值
     */
    public final int value;

    SelectModeConfig(int value, String title) {
        this.value = value;
        this.title = title;
    }

    /**
     * Scans values() for a matching value; an unknown int such as 2 returns null, so callers must
     * handle that.
     */
    @Nullable
    public static SelectModeConfig from(int value) {
        for (SelectModeConfig source : values()) {
            if (value == source.value) {
                return source;
            }
        }
        return null;
    }
}
