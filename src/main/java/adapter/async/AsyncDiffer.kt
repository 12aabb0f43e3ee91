/*
 * Prepares what an asynchronous differ over a BaseQuickAdapter needs: an executor for the main
 * looper, an update callback bound to the adapter and a copy-on-write listener list. At
 * construction backgroundExecutor takes the config's mainThreadExecutor, or the local main-looper
 * executor when that is null.
 */
package adapter.async

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.ListUpdateCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.diff.BrvahListUpdateCallback
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

class AsyncDiffer<T>(
        private val adapter: BaseQuickAdapter<T, *>,
        private val config: AsyncDifferConfig<T>
) {

    /**
     * Posts each command to the main looper and returns without waiting for it to run.
     */
    private class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }

    private val mainThreadExecutor: Executor = MainThreadExecutor()
    private var backgroundExecutor: Executor
    private val listUpdateCallback: ListUpdateCallback = BrvahListUpdateCallback(adapter)
    private var mListListeners: MutableList<Any> = CopyOnWriteArrayList()
    init {
        backgroundExecutor = config.mainThreadExecutor ?: mainThreadExecutor
    }

}
