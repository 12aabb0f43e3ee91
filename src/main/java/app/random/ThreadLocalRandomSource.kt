/*
 * Adapts ThreadLocalRandom to Kotlin's Random so each draw uses the calling thread's generator,
 * and the suppressions let the class extend the internal AbstractPlatformRandom base.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

/**
 * ThreadLocalRandom 实现的随机数源
 * 确保多线程安全
 */
class ThreadLocalRandomSource : AbstractPlatformRandom() {
    
    /**
     * Resolved on every access instead of being stored, so the generator returned belongs to the
     * thread that asks for it.
     */
    override val impl: Random
        get() = ThreadLocalRandom.current()
    
    override fun nextDouble(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }
    
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }
    
    override fun nextLong(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(until)
    }
    
    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }
}
