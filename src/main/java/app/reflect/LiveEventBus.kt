/*
 * Keeps one EventLiveData per event name in a process-wide map, created on first use by an
 * observer or a poster, so both sides meet by name alone. The map holds untyped instances, and
 * each lookup casts to the caller's T unchecked.
 */
package app.reflect

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.obtezo.gamecenter.livebus.core.EventLiveData
import java.util.HashMap

object LiveEventBus {


    private val eventBuses = HashMap<String, EventLiveData<Any?>>()

    fun <T> observe(owner: LifecycleOwner, eventName: String, sticky: Boolean, observer: Observer<T>) {
        getOrCreateEvent<T>(eventName)
                .observeEvent(owner, sticky, observer)
    }

    fun <T> observeForever(eventName: String, sticky: Boolean, observer: Observer<T>) {
        getOrCreateEvent<T>(eventName)
                .observeForeverEvent(sticky, observer)
    }

    fun clear() {
        eventBuses.clear()
    }

    fun <T> post(eventName: String, data: T) {
        val event = getOrCreateEvent<T>(eventName)
        // A null payload throws here rather than being posted.
        event.postValue(data!!)
    }

    private fun <T> getOrCreateEvent(eventName: String): EventLiveData<T> {
        synchronized(eventBuses) {
            if (!eventBuses.containsKey(eventName)) {
                eventBuses[eventName] = EventLiveData<Any?>()
            }
            return eventBuses[eventName] as EventLiveData<T>
        }
    }
}
