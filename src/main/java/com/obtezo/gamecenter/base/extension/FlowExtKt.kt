/*
 * Lets an upstream item through only when more than thresholdMillis has passed since the last item
 * let through.
 */
@file:JvmName("FlowExtKt")

package com.obtezo.gamecenter.base.extension

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Flow 的节流扩展
 *
 * 将上游 Flow 中的事件进行节流处理，只有当距离上次有效事件的时间间隔超过指定阈值（thresholdMillis）时，
 * 才会将当前事件发送到下游。
 */
fun <T> Flow<T>.throttleFirst(thresholdMillis: Long): Flow<T> = flow {
    var lastEmitTime = 0L
    collect { value ->
        val currentTime = System.currentTimeMillis()
        // With a threshold of 800 and a last emit at 1000, an item at 1800 is dropped and one at
        // 1801 passes.
        if (currentTime - lastEmitTime > thresholdMillis) {
            lastEmitTime = currentTime
            emit(value)
        }
    }
}
