/*
 * Keeps the app's selected mode, the teen-mode question, answer and password, and a splash-ad
 * index in memory, mirrored to preferences. initMode must run first: before it, getters return
 * null or 0 rather than stored values. Setters write both the field and its preference key, so the
 * two stay in step.
 */
package com.obtezo.gamecenter.utils

import com.obtezo.gamecenter.config.SelectModeConfig

object SelectModeManager {
    /**
     * Stays null until initMode or setCurrentMode runs, or again after resetMode, so isFullMode
     * returns false while it is null.
     */
    private var currentMode: SelectModeConfig? = null

    // 青少年模式：问题
    private var teenQuestion: String? = null

    // 青少年模式：答案
    private var teenAnswer: String? = null

    // 青少年模式：密码
    private var teenPassword: String? = null

    // 开屏广告索引
    private var splashAdIndex: Int = 0

    // 重置模式（清空内存中的模式并移除SP中的标识）
    fun resetMode() {
        currentMode = null
        AppPreferences.getAppConfigPrefs()
            .remove("sp_select_mode_flag", true)
    }

    // 清除SP中 青少年模式值
    fun clearTeenMode() {
        // Removes the stored values and clears the in-memory copies, so hasTeenModeSet is false
        // straight afterwards.
        AppPreferences.getAppConfigPrefs().remove("key_teen_mode_que")
        AppPreferences.getAppConfigPrefs().remove("key_teen_mode_ans")
        AppPreferences.getAppConfigPrefs().remove("key_teen_mode_pwd")

        teenQuestion = null
        teenAnswer = null
        teenPassword = null
    }

    // 获取当前模式
    fun getCurrentMode(): SelectModeConfig? {
        return currentMode
    }

    fun getSplashAdIndex(): Int {
        return splashAdIndex
    }

    // 青少年模式：答案
    fun getTeenAnswer(): String? {
        return teenAnswer
    }

    // 从SP读取青少年模式的问题、答案、密码
    fun getTeenModeCredentials(): Triple<String?, String?, String?> {
        val prefs = AppPreferences.getAppConfigPrefs()
        return Triple(
            prefs.getString("key_teen_mode_que"),
            prefs.getString("key_teen_mode_ans"),
            prefs.getString("key_teen_mode_pwd")
        )
    }

    // 青少年模式：密码
    fun getTeenPassword(): String? {
        return teenPassword
    }

    // 青少年模式：问题
    fun getTeenQuestion(): String? {
        return teenQuestion
    }

    // 获取青少年模式值
    fun getTeenModeState(): Int {
        val hasSet = hasTeenModeSet()
        // Maps the three-field check to an Int flag: 1 when all three credentials are set,
        // otherwise 0.
        return if (hasSet) 1 else 0
    }

    // ==================== 初始化方法 ====================
    // 初始化模式（从SP加载）
    fun initMode() {
        // -1 is passed as the default when no mode flag is stored; the null branch below handles
        // any case where from() yields no mode.
        currentMode = SelectModeConfig.from(
            AppPreferences.getAppConfigPrefs()
                .getInt("sp_select_mode_flag", -1)
        )

        // 未设置模式且曾忽略提示时，默认使用完整模式
        if (currentMode == null) {
            // With no saved mode and IS_IGNORE_TIP set, FULL_MODE is saved and the tip flag
            // removed, so this branch runs only once.
            if (SelectModeManager.isIgnoreTip()) {
                currentMode = SelectModeConfig.FULL_MODE
                SelectModeConfig.FULL_MODE.value.let {
                    AppPreferences.getAppConfigPrefs().putInt(
                        "sp_select_mode_flag", it,
                        true
                    )
                }
                AppPreferences.getSpUtilsPrefs().remove("IS_IGNORE_TIP")
            }
        }

        // 加载 青少年模式 配置
        val credentials = getTeenModeCredentials()
        // The credentials must be loaded before the BASIC check, because hasTeenModeSet reads
        // these fields and not the preferences.
        teenQuestion = credentials.first
        teenAnswer = credentials.second
        teenPassword = credentials.third

        // 当前模式为 BASIC 时，清除青少年模式数据
        if (currentMode == SelectModeConfig.BASIC_MODE && hasTeenModeSet()) {
            clearTeenMode()
            teenQuestion = null
            teenAnswer = null
            teenPassword = null
        }

        // 加载 splashAdIndex 值
        splashAdIndex =
            AppPreferences.getAppConfigPrefs().getInt("key_splash_ad_index", -1)
    }

    // ==================== 关键方法 ====================
    // 判断是否是完整模式
    fun isFullMode(): Boolean = SelectModeConfig.FULL_MODE == currentMode

    // 判断是否是忽略提示模式
    fun isIgnoreTip(): Boolean =
        AppPreferences.getSpUtilsPrefs().getBoolean("IS_IGNORE_TIP")

    // 判断当前模式 是否已经 配置好 青少年模式
    fun hasTeenModeSet(): Boolean {
        // All three must be non-empty; for example, a question and answer with a null or ""
        // password gives false.
        return !teenQuestion.isNullOrEmpty() &&
                !teenAnswer.isNullOrEmpty() &&
                !teenPassword.isNullOrEmpty()
    }

    // ==================== Mode设置方法 ====================
    // 设置模式（应用到内存和SP）
    fun setCurrentMode(appMode: SelectModeConfig) {
        currentMode = appMode
        AppPreferences.getAppConfigPrefs().putInt(
            "sp_select_mode_flag",
            appMode.value, true
        )
    }

    // ==================== 设置 TeenMode相关变量 ====================
    // 保存青少年模式
    fun saveTeenMode(question: String, answer: String, password: String) {
        // Writes the preferences first, then the fields, so the next initMode loads the same
        // values.
        AppPreferences.getAppConfigPrefs().putString(
            "key_teen_mode_que",
            question
        )
        AppPreferences.getAppConfigPrefs().putString(
            "key_teen_mode_ans",
            answer
        )
        AppPreferences.getAppConfigPrefs().putString(
            "key_teen_mode_pwd",
            password
        )

        teenQuestion = question
        teenAnswer = answer
        teenPassword = password
    }

    // 设置 splashAdIndex 值
    fun setSplashAdIndex(index: Int) {
        splashAdIndex = index
        AppPreferences.getAppConfigPrefs().putInt(
            "key_splash_ad_index",
            splashAdIndex
        )
    }
}
