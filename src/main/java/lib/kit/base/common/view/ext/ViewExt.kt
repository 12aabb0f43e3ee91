package lib.kit.base.common.view.ext

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.core.graphics.ColorUtils
import java.util.WeakHashMap

/**
 * The other version's small view helpers: the time of a view's last accepted click (for
 * debouncing), a lazy value for view-bound objects, colours with another alpha, dp and screen
 * sizes.
 */
private val clickTimes = WeakHashMap<View, Long>()

var View.lastClickTime: Long
    get() = clickTimes[this] ?: 0L
    set(value) {
        clickTimes[this] = value
    }

/** A lazy value made on first read, on the main thread only. */
fun <T> lazyInit(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

/** The colour with its alpha replaced (0..255). */
fun Int.withAlpha(alpha: Int): Int = ColorUtils.setAlphaComponent(this, alpha)

fun dipToPx(context: Context, dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

/** The screen's width in px, or in dp when inDp is true. */
fun getScreenWidth(context: Context, inDp: Boolean): Int {
    val metrics = context.resources.displayMetrics
    return if (inDp) (metrics.widthPixels / metrics.density).toInt() else metrics.widthPixels
}
