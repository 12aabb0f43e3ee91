/*
 * A MutableLiveData whose two observe variants wrap each observer in EventObserverWrapper with a
 * sticky flag, so a non-sticky observer skips a value set before it subscribed.
 */
package com.obtezo.gamecenter.livebus.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 采用观察者模式
 */

class EventLiveData<T> : MutableLiveData<T>() {

    fun observeEvent(owner: LifecycleOwner, sticky: Boolean, observer: Observer<in T>) {
        observe(owner, createWrapper(sticky, observer))
    }

    fun observeForeverEvent(sticky: Boolean, observer: Observer<in T>) {
        observeForever(createWrapper(sticky, observer))
    }

    fun createWrapper(sticky: Boolean, observer: Observer<in T>): Observer<T> {
        return EventObserverWrapper(this, sticky, observer)
    }
}
