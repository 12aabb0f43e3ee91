/*
 * Holds the user's four setting toggles; only auto update starts off.
 */
package com.evnotix.gamecenter.base.resp

data class SettingBean(
    var autoDelete: Boolean = true,  // 自动删除安装包
    var autoUpdate: Boolean = false,  // 自动更新
    var updateNotify: Boolean = true, // 新版本通知
    var procedureAd: Boolean = true // 个性化广告推荐
)
