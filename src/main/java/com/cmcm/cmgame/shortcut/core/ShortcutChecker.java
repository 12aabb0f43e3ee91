/*
 * Tells whether every permission in ShortcutPermissions.REQUIRED is currently granted.
 */
package com.cmcm.cmgame.shortcut.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.utils.PermissionUtils;

/**
 * 类名：ShortcutChecker
 * 描述：校验快捷方式功能是否可用
 */
public class ShortcutChecker {
    /**
     * 检查是否具有可用的权限来创建快捷方式
     */
    public static boolean hasAllPermissions(@NonNull Context context) {
        // containsAll is true when REQUIRED is empty.
        return PermissionUtils.getGrantedPermissions(context).containsAll(ShortcutPermissions.REQUIRED);
    }
}
