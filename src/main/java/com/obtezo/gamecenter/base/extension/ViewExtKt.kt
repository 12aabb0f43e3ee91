/*
 * Turns a view's clicks into a throttled flow that calls the listener, and adds helpers that
 * switch visibility between GONE and VISIBLE.
 */
@file:JvmName("ViewExtKt")

package com.obtezo.gamecenter.base.extension

import android.view.View
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 防抖点击：debounceMillis 内只响应第一次点击，流关闭时移除点击监听
 */
fun View.debounceClick(debounceMillis: Long = 800, listener: (View) -> Unit) {
    val clicks = callbackFlow<Unit> {
        setOnClickListener {
            trySend(Unit)
        }
        // When collection is cancelled, the click listener is cleared so the view stops sending
        // into the closed channel.
        awaitClose { setOnClickListener(null) }
    }
    // Collects in the view tree's lifecycle owner scope when one is set, otherwise in a new
    // main-thread scope.
    val scope = ViewTreeLifecycleOwner.get(this)?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)
    clicks.throttleFirst(debounceMillis)
        .onEach { listener(this@debounceClick) }
        .launchIn(scope)
}
fun View.hide() {
    visibility = View.GONE
}
fun View.show() {
    visibility = View.VISIBLE
}
