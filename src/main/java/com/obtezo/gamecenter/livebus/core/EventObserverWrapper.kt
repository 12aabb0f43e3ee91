/*
 * Wraps an observer so that, when not sticky, a value the LiveData already held at construction is
 * dropped once and every later value is passed to the delegate.
 */
package com.obtezo.gamecenter.livebus.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.reflect.FieldReader

class EventObserverWrapper<T>(liveData: LiveData<T>, sticky: Boolean, observerDelegate: Observer<in T>) :
    Observer<T> {
    private var skipNext = false
    private val observer: Observer<in T>

    companion object {}

    init {
        this.observer = observerDelegate
        // 接收不是粘性事件，如果EventLive已经存在事件，要跳过第一次，防止由于前面的事件导致的误收消息
        if (!sticky) {
            // 通过版本号 >= 0即可标识被分发过消息，版本号从 -1 开始
            val version = FieldReader.of(liveData).getFieldValue("mVersion") as? Int ?: -1
            skipNext = version > -1
        }
    }

    override fun onChanged(t: T) {
        if (skipNext) {
            // The flag is cleared here, so at most one delivery is ever dropped.
            skipNext = false
            return
        }
        observer.onChanged(t)
    }
}
