/*
 * Turns off the text-selection and, optionally, the insertion action menus of an EditText. On API
 * 23 and up it installs callbacks that refuse to start the action mode. Below that it uses
 * reflection to set flags on the TextView's internal editor object.
 */
package com.obtezo.gamecenter.utils.ext

import android.os.Build
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import java.lang.reflect.Field

/**
 * 禁用EditText的选中状态部分交互功能
 * @param disableInsertion 是否同时禁用插入动作（粘贴等）
 */
fun EditText.disableSelectionActionMode(disableInsertion: Boolean = true) {
    // Android M+ 官方方式
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // 创建禁用所有ActionMode的回调
        val disabledCallback = object : ActionMode.Callback {
            // Returning false cancels the action mode, so no copy, cut or paste menu appears.
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false

            // Only reached if a mode were started, and it reports the item as handled.
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = true

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false

            override fun onDestroyActionMode(mode: ActionMode?) {}
        }

        // 禁用文字选择的ActionMode
        customSelectionActionModeCallback = disabledCallback

        // 可选：禁用插入动作的ActionMode（粘贴等）
        if (disableInsertion) {
            // Insertion modes, such as the paste popup at the cursor, share the same refusing
            // callback.
            customInsertionActionModeCallback = disabledCallback
        }
    } else {
        // Android M以下版本需要反射实现
        disableSelectionViaReflection(disableInsertion)
    }
}

/**
 * 通过反射禁用选中行为（兼容低版本Android）
 */
fun EditText.disableSelectionViaReflection(disableInsertion: Boolean) {
    // A missing field or class, or a null editor, throws here and is caught, leaving the
    // EditText's behaviour unchanged.
    try {
        // 反射获取TextView的mEditor字段
        val editorField: Field = TextView::class.java.getDeclaredField("mEditor")
        editorField.isAccessible = true
        val editor = editorField.get(this)

        // 反射获取Editor类的相关字段
        val editorClass = Class.forName("android.widget.Editor")
        // 禁用文本选择控制器
        val mSelectionControllerEnabled = editorClass.getDeclaredField("mSelectionControllerEnabled")
        mSelectionControllerEnabled.isAccessible = true
        mSelectionControllerEnabled.set(editor, false)

        // 禁用插入控制器（粘贴等）
        if (disableInsertion) {
            val mInsertionControllerEnabled = editorClass.getDeclaredField("mInsertionControllerEnabled")
            mInsertionControllerEnabled.isAccessible = true
            mInsertionControllerEnabled.set(editor, false)
        }

    } catch (e: Exception) {
        // 反射失败时忽略
    }
}
