package app.screen

import android.content.Context
import android.util.TypedValue
import app.util.PairInt

object ScreenMetrics {

    /**
     * 获取屏幕宽高（dp）
     */
    fun getScreenSizeDp(context: Context): PairInt {
        // Pixel counts are divided by the density. For example, 1080 px wide at density 3 returns 360.
        val dm = context.resources.displayMetrics
        return PairInt((dm.widthPixels / dm.density).toInt(), (dm.heightPixels / dm.density).toInt())
    }

    /**
     * 获取屏幕宽高（px）
     */
    fun getScreenSizePx(context: Context): PairInt {
        val dm = context.resources.displayMetrics
        return PairInt(dm.widthPixels, dm.heightPixels)
    }

    /**
     * DP 转 PX
     */
    fun dpToPx(context: Context, dp: Int): Int {
        // toInt() truncates, so 10 dp at density 2.625 (26.25) gives 26.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }
}
