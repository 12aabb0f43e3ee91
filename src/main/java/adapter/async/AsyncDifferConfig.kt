/*
 * Holds the executors and item callback a differ uses. When no background executor was set,
 * Builder fills one in with a single two-thread pool that is created on the first build needing it
 * and shared after that.
 */
package adapter.async

import androidx.annotation.RestrictTo
import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AsyncDifferConfig<T>(
        @field:RestrictTo(RestrictTo.Scope.LIBRARY) val mainThreadExecutor: Executor?,
        val backgroundThreadExecutor: Executor,
        val diffCallback: DiffUtil.ItemCallback<T>
){

    class Builder<T>(private val diffCallback: DiffUtil.ItemCallback<T>) {
        private var mainThreadExecutor: Executor? = null
        private var backgroundExecutor: Executor? = null

        companion object {
            private val lock = Any()


            private var defaultExecutor: Executor? = null
        }


        fun build(): AsyncDifferConfig<T> {
            if (backgroundExecutor == null) {
                // The class-wide lock keeps concurrent first builds from each creating a pool;
                // later builds reuse the stored one.
                synchronized(lock) {
                    if (defaultExecutor == null) {
                        defaultExecutor = Executors.newFixedThreadPool(2)
                    }
                }
                backgroundExecutor = defaultExecutor
            }
            return AsyncDifferConfig(
                    mainThreadExecutor, backgroundExecutor!!, diffCallback)
        }
    }
}
