package com.evnotix.gamecenter.util

import format.NumberFormatter

/**
 * File sizes as the other version's screens show them: "1.50MB", or in whole units ("2MB") when
 * short is true.
 */
class FileSizeUtil {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun formatSize(size: Long, short: Boolean = false): String =
            if (short) NumberFormatter.formatSizeShort(size) else NumberFormatter.formatSize(size)

        @JvmStatic
        fun format(size: Long, short: Boolean): String = formatSize(size, short)
    }
}
