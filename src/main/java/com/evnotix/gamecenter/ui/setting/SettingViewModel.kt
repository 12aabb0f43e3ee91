/*
 * Loads the settings snapshot and the cache size for the settings screens, and writes the
 * auto-delete and update-notify choices back. Each value is published through a private
 * MutableLiveData that callers see only as read-only LiveData. Loads of the session and cache run
 * on the IO dispatcher and publish with postValue, which may be called off the main thread.
 * Callers should observe a LiveData before calling its loader.
 */
package com.evnotix.gamecenter.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnotix.gamecenter.base.BaseViewModel
import com.evnotix.gamecenter.base.resp.SettingBean
import lib.app.core.module.user.UserSession
import common.app.core.util.CacheManager
import com.evnotix.gamecenter.util.FileSizeUtil as FileSizeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingViewModel : BaseViewModel() {
    private val _settingBean = MutableLiveData<SettingBean>()
    private val _cacheSize = MutableLiveData<String>()
    val cacheSizeLiveData: LiveData<String> get() = _cacheSize
    private val _cacheCleared = MutableLiveData<String>()
    val cacheClearedLiveData: LiveData<String> get() = _cacheCleared
    val settingBeanLiveData: LiveData<SettingBean> get() = _settingBean

    fun getSettingConfig() = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            val s = UserSession.Companion.getInstance()
            // Takes one snapshot of three session fields; later changes to the session are not
            // re-posted until this is called again.
            _settingBean.postValue(SettingBean(s.autoDelete, s.cacheLimit, s.updateNotify))
        }
    }

    fun setAutoDelete(isAutoDelete: Boolean) = viewModelScope.launch {
        // The in-memory session field is set first, so a later getSettingConfig sees the new value
        // even before the preference write reaches disk.
        UserSession.Companion.getInstance().apply {
            autoDelete = isAutoDelete
            val editor = prefs.edit()
            editor.putBoolean("auto_delete", isAutoDelete)
            // apply() queues the preference write asynchronously and returns without reporting
            // failure.
            editor.apply()
        }
    }

    fun setUpdateNotify(isCheck: Boolean) = viewModelScope.launch {
        UserSession.Companion.getInstance().apply {
            updateNotify = isCheck
            val editor = prefs.edit()
            editor.putBoolean("update_notify", isCheck)
            editor.apply()
        }
    }

    fun getCacheSize() = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            _cacheSize.postValue(FileSizeFormatter.Companion.formatSize(CacheManager.Companion.getCacheSize()))
        }
    }

    fun clearCache() = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            // Posts the formatted size value that clearCache returns.
            _cacheCleared.postValue(FileSizeFormatter.Companion.formatSize(CacheManager.Companion.clearCache()))
        }
    }

}
