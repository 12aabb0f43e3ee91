package format

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Text of counts ("1.2万") and of file sizes ("1.50KB", 1024-based units).
 */
object NumberFormatter {

    private const val KB = 1024L
    private const val MB = KB * 1024
    private const val GB = MB * 1024

    val instance: NumberFormatter
        get() = this

    private fun pattern(p: String) = DecimalFormat(p, DecimalFormatSymbols(Locale.US))

    /** Counts below 10000 as they are, then in 万 and 亿 with one decimal: 12345 gives "1.2万". */
    fun format(count: Long): String {
        val df = pattern("0.#").apply { roundingMode = RoundingMode.DOWN }
        return when {
            count < 10_000 -> count.toString()
            count < 100_000_000 -> df.format(count / 10_000.0) + "万"
            else -> df.format(count / 100_000_000.0) + "亿"
        }
    }

    /** Two decimals in the largest unit that keeps the value at least 1: 1536 gives "1.50KB". */
    fun formatSize(size: Long): String = formatSize(size, "0.00")

    fun formatFileSize(size: Long): String = formatSize(size)

    /** Sizes rounded to whole units: 1536 gives "2KB". */
    fun formatSizeShort(size: Long): String = formatSize(size, "0")

    private fun formatSize(size: Long, decimals: String): String {
        val df = pattern(decimals)
        return when {
            size < KB -> "${maxOf(size, 0L)}B"
            size < MB -> df.format(size.toDouble() / KB) + "KB"
            size < GB -> df.format(size.toDouble() / MB) + "MB"
            else -> df.format(size.toDouble() / GB) + "GB"
        }
    }
}
